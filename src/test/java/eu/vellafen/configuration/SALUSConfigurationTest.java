/*
 * Checks that init reads key=value lines from a given file, falls back to the bundled file when
 * the path cannot be read, and reshapes the database folder and SAQM URLs. Each test writes its
 * own file into a temporary folder and calls init again, so every test replaces the shared static
 * configuration before it asserts.
 */
package eu.vellafen.configuration;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SALUSConfigurationTest {

	/**
	 * JUnit gives each test a fresh folder and deletes it afterwards, so files written by one test
	 * never reach another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes the given properties lines to a new file and initialises the configuration from it
	 */
	private void initWith(String... lines) throws IOException {
		File configFile = folder.newFile();
		// The lines are joined with newlines and written as ISO-8859-1 bytes.
		Files.write(configFile.toPath(), String.join("\n", lines).getBytes("ISO-8859-1"));
		SALUSConfiguration.init(configFile.getPath());
	}

	@Test
	public void loadsValuesFromGivenFile() throws IOException {
		initWith("deidentification.url=http://localhost:9000/deid", "ehr.source=test-ehr",
				"mail.smtp.host=localhost", "mail.smtp.port=2525",
				"mail.smtp.username=user", "mail.smtp.password=secret");
		assertEquals("http://localhost:9000/deid", SALUSConfiguration.getDEIDENTIFICATION_URL());
		assertEquals("test-ehr", SALUSConfiguration.getEHR_SOURCE());
		assertEquals("localhost", SALUSConfiguration.getMAIL_SMTP_HOST());
		assertEquals("2525", SALUSConfiguration.getMAIL_SMTP_PORT());
		assertEquals("user", SALUSConfiguration.getMAIL_SMTP_USERNAME());
		assertEquals("secret", SALUSConfiguration.getMAIL_SMTP_PASSWORD());
	}

	@Test
	public void unreadablePathFallsBackToBundledFile() {
		// The file is never created, so the bundled file's values are expected.
		SALUSConfiguration.init(new File(folder.getRoot(), "missing.conf").getPath());
		assertEquals("http://localhost:8080/saqm/", SALUSConfiguration.getSAQM_URL_LISPA());
		assertEquals("local", SALUSConfiguration.getEHR_SOURCE());
	}

	@Test
	public void dbFolderUsesForwardSlashesWithoutTrailingSlash() throws IOException {
		// Each "\\\\" in the Java source is two backslashes in the file. Because the expected
		// result has single slashes, the loader reads them as one backslash, giving C:\salus\db\.
		// The getter then turns backslashes into slashes and drops the trailing slash.
		initWith("authentication.db.folder=C:\\\\salus\\\\db\\\\");
		assertEquals("C:/salus/db", SALUSConfiguration.getUSERAUTH_DB_FOLDER());
		// A path with no backslashes and no trailing slash comes back unchanged.
		initWith("authentication.db.folder=/var/salus/db");
		assertEquals("/var/salus/db", SALUSConfiguration.getUSERAUTH_DB_FOLDER());
	}

	@Test
	public void saqmUrlsEndInOneSlash() throws IOException {
		// One URL lacks the final slash and the other has it. Both are expected to end in exactly
		// one slash, so a slash is added only when it is missing.
		initWith("saqm.url.lispa=http://localhost:9001/saqm", "saqm.url.tud=http://localhost:9002/saqm/");
		assertEquals("http://localhost:9001/saqm/", SALUSConfiguration.getSAQM_URL_LISPA());
		assertEquals("http://localhost:9002/saqm/", SALUSConfiguration.getSAQM_URL_TUD());
	}
}
