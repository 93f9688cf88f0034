package eu.vellafen.configuration;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is responsible for SALUS Configuration. You can refer to the getters for
 * more details
 */
public class SALUSConfiguration {

	private static final String CONFIG_AUTHENTICATION_DB_FOLDER = "authentication.db.folder";

	private static final String CONFIG_SAQM_URL_LISPA = "saqm.url.lispa";
	private static final String CONFIG_SAQM_URL_TUD = "saqm.url.tud";
	private static final String CONFIG_DEIDENTIFICATION_URL = "deidentification.url";
	private static final String CONFIG_TERMINOLOGY_SERVER_URL = "terminologyserver.url";
	private static final String CONFIG_SIL_SILDS_URL = "sil.silds.url";
	private static final String CONFIG_SAQM_TERMINOLOGY_REASONING_URL = "saqm.term.reasoning.url";
	private static final String CONFIG_EHR_SOURCE = "ehr.source";
	
	// mail
	private static final String CONFIG_MAIL_SMTP_HOST = "mail.smtp.host";
	private static final String CONFIG_MAIL_SMTP_PORT = "mail.smtp.port";
	private static final String CONFIG_MAIL_SMTP_USERNAME = "mail.smtp.username";
	private static final String CONFIG_MAIL_SMTP_PASSWORD = "mail.smtp.password";
	
	public static final String CONTEXT_ATTRIBUTE_SALUS_CONFIG = "salus.conf";

	/**
	 * This stays null until init() runs, so every getter needs init() to have been called first.
	 */
	private static Properties configParams = null;

	// Logger
	private static final Logger logger = LoggerFactory.getLogger(SALUSConfiguration.class);

	/**
	 * Initialises bootstrap configurations
	 */
	public static void init(String configFilePath) {

		// try to load initialisation parameters
		if (configFilePath != null) {
			configParams = new Properties();
			try (FileInputStream configStream = new FileInputStream(configFilePath)) {
				configParams.load(configStream);
				logger.info("Configurations loaded successfully");
			} catch (IOException e) {
				// The half-filled Properties object is thrown away so that the bundled salus.conf
				// below is loaded in its place.
				configParams = null;
				logger.error("Failed to load configuration file from the path: "
						+ configFilePath, e);
				logger.info("Configurations will be loaded from the local file");
			}
		}
		
		
		/*
		 * If it is not possible to load the configuration file from the given path,
		 * then load it directly from salus.conf
		 */
		if (configParams == null) {
			configParams = new Properties();
			try (InputStream configStream = SALUSConfiguration.class.getResourceAsStream("/salus.conf")) {
                configParams.load(configStream);
            } catch (IOException e) {
            	logger.error("Cannot read the config file: salus.conf");
            	// There is no further fallback, so an unreadable bundled file stops initialisation
            	// with an unchecked exception.
            	throw new RuntimeException("Cannot read the config file: salus.conf", e);
            }
		}
	}

	public static String getUSERAUTH_DB_FOLDER() {
		String path = configParams.getProperty(CONFIG_AUTHENTICATION_DB_FOLDER);
		// One backslash is matched and becomes "/", and then a single trailing "/" is dropped, so
		// "C:\db\" turns into "C:/db". The property must be set, because a missing value makes
		// this call throw.
		path = path.replaceAll("\\\\", "/");
		if (path.endsWith("/")) {
			path = path.substring(0, path.length() - 1);
		}
		return path;
	}
	
	/**
	 * The URL of the SAQM in LISPA
	 * @return
	 */
	public static String getSAQM_URL_LISPA() {
		
		String saqmURL = configParams.getProperty(CONFIG_SAQM_URL_LISPA);
		if (!saqmURL.endsWith("/"))
			saqmURL += "/";

		return saqmURL;
	}
	

	/**
	 * The URL of the SAQM in TUD
	 * @return
	 */
	public static String getSAQM_URL_TUD() {
		
		String saqmURL = configParams.getProperty(CONFIG_SAQM_URL_TUD);
		if (!saqmURL.endsWith("/"))
			saqmURL += "/";

		return saqmURL;
	}
	
	/**
	 * The URL of the De-Identification Module.
	 * @return
	 */
	public static String getDEIDENTIFICATION_URL() {
		
		// Unlike the SAQM getters, this returns the raw value with no trailing-slash handling, and
		// null when the key is absent.
		return configParams.getProperty(CONFIG_DEIDENTIFICATION_URL);
	}
	
	/**
	 * The URL of the TerminologyServerAPI
	 * @return
	 */
	public static String getTERMINOLOGY_SERVER_URL() {
		
		return configParams.getProperty(CONFIG_TERMINOLOGY_SERVER_URL);
	}
	
	
	/**
	 * The URL of the SIL-SILDS API
	 * @return
	 */
	public static String getSIL_SILDS_URL() {
		
		return configParams.getProperty(CONFIG_SIL_SILDS_URL);
	}
	
	/**
	 * The URL of the SAQM Reasoning module
	 * @return
	 */
	public static String getSAQM_TERMINOLOGY_REASONING_URL() {
		
		return configParams.getProperty(CONFIG_SAQM_TERMINOLOGY_REASONING_URL);
	}

	/**
	 * The source of ehr data
	 * @return
	 */
	public static String getEHR_SOURCE() {
		
		return configParams.getProperty(CONFIG_EHR_SOURCE);
	}

	/**
	 * SMTP host to send email
	 * @return
	 */
	public static String getMAIL_SMTP_HOST() {
		
		return configParams.getProperty(CONFIG_MAIL_SMTP_HOST);
	}

	/**
	 * SMTP port to send email
	 * @return
	 */
	public static String getMAIL_SMTP_PORT() {
		
		return configParams.getProperty(CONFIG_MAIL_SMTP_PORT);
	}

	/**
	 * SMTP username to send email
	 * @return
	 */
	public static String getMAIL_SMTP_USERNAME() {
		return configParams.getProperty(CONFIG_MAIL_SMTP_USERNAME);
	}

	/**
	 * SMTP password to send email
	 */
	public static String getMAIL_SMTP_PASSWORD() {

		return configParams.getProperty(CONFIG_MAIL_SMTP_PASSWORD);
	}
	
	
}
