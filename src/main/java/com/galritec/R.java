package com.galritec;

public final class R {
  private R() {
  }

  public static final class array {
    public static int webview_ids = 2130903040;

    private array() {
    }
  }

  public static final class bool {
    public static int portrait_only = 2131034117;

    private bool() {
    }
  }

  public static final class color {
    public static int bootsplash_background = 2131099681;

    public static int primary = 2131100264;

    public static int primary_dark = 2131100265;

    public static int white = 2131100294;

    private color() {
    }
  }

  public static final class drawable {
    public static int ic_espanol_head_lion = 2131230882;

    public static int ic_espanol_head_lion_ = 2131230883;

    public static int logo_edicion_positivo_director = 2131230895;

    public static int node_modules_reactnativecalendars_src_calendar_img_next = 2131230925;

    public static int node_modules_reactnativecalendars_src_calendar_img_previous = 2131230926;

    public static int node_modules_reactnativecalendars_src_img_down = 2131230927;

    public static int node_modules_reactnativecalendars_src_img_up = 2131230928;

    public static int node_modules_reactnativeratings_dist_images_airbnbstar = 2131230929;

    public static int node_modules_reactnativeratings_dist_images_airbnbstarselected = 2131230930;

    public static int node_modules_reactnativeratings_dist_images_bell = 2131230931;

    public static int node_modules_reactnativeratings_dist_images_heart = 2131230932;

    public static int node_modules_reactnativeratings_dist_images_rocket = 2131230933;

    public static int node_modules_reactnativeratings_dist_images_star = 2131230934;

    public static int node_modules_reactnavigation_elements_src_assets_backicon = 2131230935;

    public static int node_modules_reactnavigation_elements_src_assets_backiconmask = 2131230936;

    public static int rn_edit_text_material = 2131230952;

    public static int src_assets_images_png_bgsun_bgsun = 2131230953;

    public static int src_assets_images_png_bgsun_bgsun2 = 2131230954;

    public static int src_assets_images_png_bgsun_bgsunalpha = 2131230955;

    public static int src_assets_images_png_icons_arrow_left = 2131230956;

    public static int src_assets_images_png_icons_arrow_right = 2131230957;

    public static int src_assets_images_png_icons_icon_arrow_back = 2131230958;

    public static int src_assets_images_png_icons_icon_calendar = 2131230959;

    public static int src_assets_images_png_icons_icon_crossword = 2131230960;

    public static int src_assets_images_png_icons_icon_edit = 2131230961;

    public static int src_assets_images_png_icons_icon_eye = 2131230962;

    public static int src_assets_images_png_icons_icon_help = 2131230963;

    public static int src_assets_images_png_icons_icon_menu = 2131230964;

    public static int src_assets_images_png_icons_icon_rating_star = 2131230965;

    public static int src_assets_images_png_icons_icon_rating_star_filled = 2131230966;

    public static int src_assets_images_png_icons_icon_sudoku = 2131230967;

    public static int src_assets_images_png_icons_water = 2131230968;

    public static int src_assets_images_png_leonrun_leon_run = 2131230969;

    public static int src_assets_images_png_leonrun_leon_run_25 = 2131230970;

    public static int src_assets_images_png_leonrun_leon_run_50 = 2131230971;

    public static int src_assets_images_png_logos_logo_edicion_negativo_director_2x = 2131230972;

    public static int src_assets_images_png_logos_logo_edicion_positivo_director_2x = 2131230973;

    public static int src_assets_images_png_logos_logo_leon_negativo4x = 2131230974;

    public static int src_assets_images_png_logos_logoedicionpositivo = 2131230975;

    public static int src_assets_images_png_logos_logoeladelanto = 2131230976;

    public static int src_assets_images_png_logos_logolaediciondeldirector = 2131230977;

    public static int src_assets_images_png_logos_logolamanana = 2131230978;

    public static int src_assets_images_png_logos_logolatarde = 2131230979;

    public static int src_assets_images_png_logos_logoleon = 2131230980;

    public static int src_assets_images_png_logos_logozonan = 2131230981;

    private drawable() {
    }
  }

  public static final class id {
    public static int composer_layout = 2131296443;

    public static int composer_relative_layout = 2131296444;

    public static int full_container_suscriptor = 2131296557;

    public static int notification_body = 2131296731;

    public static int notification_image = 2131296732;

    public static int notification_title = 2131296735;

    public static int screen_webview_browser_composer_layout = 2131296799;

    public static int web_view = 2131297080;

    public static int webview0 = 2131297082;

    public static int webview1 = 2131297083;

    public static int webview10 = 2131297084;

    public static int webview11 = 2131297085;

    public static int webview12 = 2131297086;

    public static int webview13 = 2131297087;

    public static int webview14 = 2131297088;

    public static int webview15 = 2131297089;

    public static int webview16 = 2131297090;

    public static int webview17 = 2131297091;

    public static int webview18 = 2131297092;

    public static int webview19 = 2131297093;

    public static int webview2 = 2131297094;

    public static int webview20 = 2131297095;

    public static int webview21 = 2131297096;

    public static int webview22 = 2131297097;

    public static int webview23 = 2131297098;

    public static int webview24 = 2131297099;

    public static int webview25 = 2131297100;

    public static int webview26 = 2131297101;

    public static int webview27 = 2131297102;

    public static int webview28 = 2131297103;

    public static int webview29 = 2131297104;

    public static int webview3 = 2131297105;

    public static int webview30 = 2131297106;

    public static int webview31 = 2131297107;

    public static int webview32 = 2131297108;

    public static int webview33 = 2131297109;

    public static int webview34 = 2131297110;

    public static int webview35 = 2131297111;

    public static int webview36 = 2131297112;

    public static int webview37 = 2131297113;

    public static int webview38 = 2131297114;

    public static int webview39 = 2131297115;

    public static int webview4 = 2131297116;

    public static int webview40 = 2131297117;

    public static int webview41 = 2131297118;

    public static int webview42 = 2131297119;

    public static int webview43 = 2131297120;

    public static int webview44 = 2131297121;

    public static int webview45 = 2131297122;

    public static int webview46 = 2131297123;

    public static int webview47 = 2131297124;

    public static int webview48 = 2131297125;

    public static int webview49 = 2131297126;

    public static int webview5 = 2131297127;

    public static int webview50 = 2131297128;

    public static int webview6 = 2131297129;

    public static int webview7 = 2131297130;

    public static int webview8 = 2131297131;

    public static int webview9 = 2131297132;

    public static int webview_browser_container = 2131297133;

    private id() {
    }
  }

  public static final class integer {
    public static int react_native_dev_server_port = 2131361849;

    private integer() {
    }
  }

  public static final class layout {
    public static int composer_layout = 2131492896;

    public static int composer_relative_layout = 2131492897;

    public static int fragment_show = 2131492996;

    public static int notification_large = 2131493050;

    public static int notification_small = 2131493051;

    public static int screen_webview_browser_composer_layout = 2131493075;

    private layout() {
    }
  }

  public static final class mipmap {
    public static int bootsplash_logo = 2131558400;

    public static int ic_launcher = 2131558401;

    public static int ic_notification = 2131558402;

    private mipmap() {
    }
  }

  public static final class raw {
    public static int breakingnews = 2131689472;

    private raw() {
    }
  }

  public static final class string {
    public static int ALL_FIREBASE_TOPICS = 2131755008;

    public static int ANDROID_VERSION_NAME = 2131755009;

    public static int APP_ID = 2131755010;

    public static int APP_MODE = 2131755011;

    public static int APP_NAME = 2131755012;

    public static int COMSCORE_ID = 2131755013;

    public static int COMSCORE_LABEL = 2131755014;

    public static int DAYS_TO_SHOW_RATING_NEXT_TIME = 2131755015;

    public static int DEFAULT_DESCRIPTION_TOPIC = 2131755016;

    public static int DEFAULT_FIREBASE_TOPIC = 2131755017;

    public static int DIDOMI_API_KEY = 2131755018;

    public static int DIDOMI_NOTICE_KEY = 2131755019;

    public static int DOMAIN_GET_COOKIES_APP = 2131755020;

    public static int ENV = 2131755021;

    public static int FACEBOOK_API_ID = 2131755022;

    public static int FACEBOOK_API_SCHEME = 2131755023;

    public static int FIREBASE_DATABASE_LINK = 2131755024;

    public static int GFK_CONFIG_URL_ANDROID = 2131755025;

    public static int GFK_CONFIG_URL_IOS = 2131755026;

    public static int GFK_IS_PRO = 2131755027;

    public static int GOOGLE_CLIENT_ID_IOS = 2131755028;

    public static int GOOGLE_CLIENT_ID_IOS_NOT_REVERSE = 2131755029;

    public static int HEADER_E2S_APP_NAME = 2131755030;

    public static int HEADER_GALRITEC_KEY_NAME = 2131755031;

    public static int IOS_VERSION_NAME = 2131755032;

    public static int MEDIA_ID_ANDROID = 2131755033;

    public static int MEDIA_ID_IOS = 2131755034;

    public static int PIANO_AID = 2131755035;

    public static int PIANO_CUSTOM_VARIABLE_NAME = 2131755036;

    public static int PIANO_OAUTH = 2131755037;

    public static int PIANO_OAUTH_WITHOUT_PIANO_START = 2131755038;

    public static int PIANO_PASSWORD_STRING = 2131755039;

    public static int PIANO_URL = 2131755040;

    public static int PROTOCOL_ACCEPTED_IN_WEBVIEWS = 2131755041;

    public static int PROTOCOL_CUSTOM_EE = 2131755042;

    public static int REGION_ID = 2131755043;

    public static int SECONDS_TO_SHOW_RATING = 2131755044;

    public static int SIZE_MATTERS_BASE_HEIGHT = 2131755045;

    public static int SIZE_MATTERS_BASE_WIDTH = 2131755046;

    public static int TIMESTAMP_FUNDATION_NEWSPAPER_EE = 2131755047;

    public static int TOKEN_RECEIPT_SERVICE_VALIDATE = 2131755048;

    public static int URL_CONFIGURATION = 2131755049;

    public static int URL_HOME = 2131755050;

    public static int URL_HOME_NZONE = 2131755051;

    public static int URL_HOME_SEGURO = 2131755052;

    public static int VISITS_TO_SHOW_RATING = 2131755053;

    public static int app_name = 2131755085;

    public static int build_config_package = 2131755089;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131755130;

    public static int default_web_client_id = 2131755154;

    public static int firebase_database_url = 2131755334;

    public static int from = 2131755335;

    public static int gcm_defaultSenderId = 2131755336;

    public static int google_api_key = 2131755337;

    public static int google_app_id = 2131755338;

    public static int google_crash_reporting_api_key = 2131755339;

    public static int google_storage_bucket = 2131755340;

    public static int is_edition = 2131755348;

    public static int notification_silencio_id = 2131755429;

    public static int notification_silencio_name = 2131755430;

    public static int notification_urgentes_id = 2131755431;

    public static int notification_urgentes_name = 2131755432;

    public static int project_id = 2131755442;

    public static int url = 2131755469;

    private string() {
    }
  }

  public static final class style {
    public static int AppTheme = 2131820554;

    public static int BootTheme = 2131820819;

    private style() {
    }
  }

  public static final class xml {
    public static int data_extraction_rules = 2131951617;

    public static int network_security_config = 2131951621;

    private xml() {
    }
  }
}
