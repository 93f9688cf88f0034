/*
 * Prints each configuration value as a NAME=value line after one init call chooses the source
 * file, so every getter reports values from that file.
 */
import eu.vellafen.configuration.SALUSConfiguration;

/**
 * Loads the configuration from the path given as first argument, or the bundled salus.conf when
 * none is given, and prints every value
 */
public class ShowConfiguration {

	public static void main(String[] args) {
		// An empty args array passes null, so init gets no path; only the first argument is read
		// and any others are ignored.
		SALUSConfiguration.init(args.length > 0 ? args[0] : null);
		System.out.println("USERAUTH_DB_FOLDER=" + SALUSConfiguration.getUSERAUTH_DB_FOLDER());
		System.out.println("SAQM_URL_LISPA=" + SALUSConfiguration.getSAQM_URL_LISPA());
		System.out.println("SAQM_URL_TUD=" + SALUSConfiguration.getSAQM_URL_TUD());
		System.out.println("DEIDENTIFICATION_URL=" + SALUSConfiguration.getDEIDENTIFICATION_URL());
		System.out.println("TERMINOLOGY_SERVER_URL=" + SALUSConfiguration.getTERMINOLOGY_SERVER_URL());
		System.out.println("SIL_SILDS_URL=" + SALUSConfiguration.getSIL_SILDS_URL());
		System.out.println("SAQM_TERMINOLOGY_REASONING_URL=" + SALUSConfiguration.getSAQM_TERMINOLOGY_REASONING_URL());
		System.out.println("EHR_SOURCE=" + SALUSConfiguration.getEHR_SOURCE());
		System.out.println("MAIL_SMTP_HOST=" + SALUSConfiguration.getMAIL_SMTP_HOST());
		// The port comes back as the text written in the file, so "2525" prints as is.
		System.out.println("MAIL_SMTP_PORT=" + SALUSConfiguration.getMAIL_SMTP_PORT());
		System.out.println("MAIL_SMTP_USERNAME=" + SALUSConfiguration.getMAIL_SMTP_USERNAME());
		System.out.println("MAIL_SMTP_PASSWORD=" + SALUSConfiguration.getMAIL_SMTP_PASSWORD());
	}
}
