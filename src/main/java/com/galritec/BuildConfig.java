package com.galritec;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.galritec";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "production";

  public static final int VERSION_CODE = 281;

  public static final String VERSION_NAME = "3.9.7";

  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;

  public static final boolean IS_HERMES_ENABLED = true;

  public static final String ALL_FIREBASE_TOPICS = "[{\"title\":\"Actual EE (todos)\",\"segment\":\"appEEPre\"},{\"title\": \"Nuevo EE\",\"segment\":\"appEEPreRN\"},{\"title\":\"Invertia\",\"segment\":\"appINPreRN\"},{\"title\":\"Omicrono\",\"segment\":\"appEEOMIPreRN\"},{\"title\":\"Cocinilla\",\"segment\":\"appEECOCPreRN\"}]";

  public static final String ANDROID_VERSION_NAME = "3.9.7";

  public static final String APP_ID = "com.galritec";

  public static final String APP_MODE = "pro";

  public static final String APP_NAME = "Sample News";

  public static final String COMSCORE_ID = "YOUR_COMSCORE_ID";

  public static final String COMSCORE_LABEL = "samplenews";

  public static final String DAYS_TO_SHOW_RATING_NEXT_TIME = "15";

  public static final String DEFAULT_DESCRIPTION_TOPIC = "Topic por defecto de Firebase";

  public static final String DEFAULT_FIREBASE_TOPIC = "appEEPro";

  public static final String DIDOMI_API_KEY = "YOUR_DIDOMI_API_KEY";

  public static final String DIDOMI_NOTICE_KEY = "YOUR_DIDOMI_NOTICE_KEY";

  public static final String DOMAIN_GET_COOKIES_APP = ".samplenews.example";

  public static final String ENV = "pro";

  public static final String FACEBOOK_API_ID = "YOUR_FACEBOOK_APP_ID";

  public static final String FACEBOOK_API_SCHEME = "fbYOUR_FACEBOOK_APP_ID";

  public static final String FIREBASE_DATABASE_LINK = "https://your-firebase-project.firebaseio.com/";

  public static final String GFK_CONFIG_URL_ANDROID = "https://es-config.sensic.net/s2s-android.json";

  public static final String GFK_CONFIG_URL_IOS = "https://es-config.sensic.net/s2s-ios.json";

  public static final String GFK_IS_PRO = "true";

  public static final String GOOGLE_CLIENT_ID_IOS = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";

  public static final String GOOGLE_CLIENT_ID_IOS_NOT_REVERSE = "com.googleusercontent.apps.YOUR_GOOGLE_CLIENT_ID";

  public static final String HEADER_E2S_APP_NAME = "E2S-App";

  public static final String HEADER_GALRITEC_KEY_NAME = "HEADER-GALRITEC_KEY";

  public static final String IOS_VERSION_NAME = "3.9.7";

  public static final String MEDIA_ID_ANDROID = "SampleNewsAndroid";

  public static final String MEDIA_ID_IOS = "SampleNewsIos";

  public static final String PIANO_AID = "YOUR_PIANO_AID";

  public static final String PIANO_CUSTOM_VARIABLE_NAME = "so_app";

  public static final String PIANO_OAUTH = "piano.id.oauth.your_piano_aid";

  public static final String PIANO_OAUTH_WITHOUT_PIANO_START = "id.oauth.your_piano_aid";

  public static final String PIANO_PASSWORD_STRING = "null";

  public static final String PIANO_URL = "https://id.piano.io/id/api/v1/identity/vxauth/authorize?response_type=code&client_id=YOUR_PIANO_AID&stage=mobile";

  public static final String PROTOCOL_ACCEPTED_IN_WEBVIEWS = "[\"samplenewsapp://*\", \"https://*\", \"http://*\", \"about:srcdoc\", \"about:\", \"about:self\", \"about:*\"]";

  public static final String PROTOCOL_CUSTOM_EE = "samplenewsapp://";

  public static final String REGION_ID = "es";

  public static final String SECONDS_TO_SHOW_RATING = "30";

  public static final String SIZE_MATTERS_BASE_HEIGHT = "1136";

  public static final String SIZE_MATTERS_BASE_WIDTH = "640";

  public static final String TIMESTAMP_FUNDATION_NEWSPAPER_EE = "1444168800";

  public static final String TOKEN_RECEIPT_SERVICE_VALIDATE = "YOUR_RECEIPT_SERVICE_TOKEN";

  public static final String URL_CONFIGURATION = "https://www.samplenews.example/tech/app/ee/configuration/apps/v4/";

  public static final String URL_HOME = "https://www.samplenews.example/";

  public static final String URL_HOME_NZONE = "https://www.samplenews.example/zona_n/";

  public static final String URL_HOME_SEGURO = "https://seguro.samplenews.example/";

  public static final String VISITS_TO_SHOW_RATING = "3";
}
