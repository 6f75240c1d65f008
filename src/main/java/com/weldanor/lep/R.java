package com.weldanor.lep;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int examKind = 2130903045;
        public static final int numberOfQuestions = 2130903050;
        public static final int numberOfQuestionsFav = 2130903051;
        public static final int numberOfQuestionsFavUnder30 = 2130903052;
        public static final int numberOfQuestionsUnder20 = 2130903053;
        public static final int pref_example_list_titles = 2130903054;
        public static final int pref_example_list_values = 2130903055;
        public static final int pref_sync_frequency_titles = 2130903056;
        public static final int pref_sync_frequency_values = 2130903057;
        public static final int randomOrder = 2130903058;
        public static final int updateActions = 2130903060;
        public static final int updateFrequencyArray = 2130903061;
        public static final int updateFrequencyValues = 2130903063;
        public static final int userTypeArray = 2130903065;
        public static final int userTypeValues = 2130903066;

        private array() {
        }
    }

    public static final class bool {
        public static final int has_db = 2131034115;
        public static final int html_adverts = 2131034116;
        public static final int quiet_update = 2131034117;
        public static final int refund_check = 2131034118;

        private bool() {
        }
    }

    public static final class color {
        public static final int correct_answer = 2131099722;
        public static final int correct_answer_start = 2131099723;
        public static final int end_gradient = 2131099732;
        public static final int icon_color = 2131099749;
        public static final int light_gray = 2131099770;
        public static final int menu_bg = 2131099786;
        public static final int no_answer = 2131099791;
        public static final int no_answer_start = 2131099792;
        public static final int selected_menu = 2131099817;
        public static final int start_button_color = 2131099822;
        public static final int start_gradient = 2131099823;
        public static final int trans = 2131099832;
        public static final int white_solid = 2131099835;
        public static final int wrong_answer = 2131099837;
        public static final int wrong_answer_start = 2131099838;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165265;
        public static final int activity_vertical_margin = 2131165267;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int blue_button = 2131230802;
        public static final int blue_gradient = 2131230803;
        public static final int blue_gradient_vertical = 2131230804;
        public static final int dr_widget = 2131230819;
        public static final int exams = 2131230822;
        public static final int green_button = 2131230824;
        public static final int green_gradient = 2131230825;
        public static final int ic_favourities = 2131230832;
        public static final int ic_launcher = 2131230834;
        public static final int ic_launcher_splash = 2131230835;
        public static final int ic_quit = 2131230836;
        public static final int ic_settings = 2131230838;
        public static final int ico_trash = 2131230839;
        public static final int logo_green = 2131230844;
        public static final int q1566 = 2131230867;
        public static final int q26 = 2131230868;
        public static final int question = 2131230869;
        public static final int question_background = 2131230870;
        public static final int rectangle_button = 2131230885;
        public static final int rectangle_button_clicked = 2131230886;
        public static final int rectangle_button_correct = 2131230887;
        public static final int rectangle_button_no_answer = 2131230888;
        public static final int rectangle_button_states = 2131230889;
        public static final int rectangle_button_wrong = 2131230890;
        public static final int red_button = 2131230891;
        public static final int red_gradient = 2131230892;
        public static final int results = 2131230893;
        public static final int splash = 2131230898;
        public static final int strzalka_white = 2131230900;
        public static final int strzalka_white_dol = 2131230901;
        public static final int yellow_button = 2131230908;
        public static final int yellow_gradient = 2131230909;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ExamKindText = 2131296258;
        public static final int aAnswer = 2131296263;
        public static final int aLetter = 2131296264;
        public static final int aUnderline = 2131296265;
        public static final int action_check_yourself = 2131296307;
        public static final int action_end = 2131296311;
        public static final int action_statistics = 2131296318;
        public static final int arrowImage = 2131296333;
        public static final int arrowQImage = 2131296334;
        public static final int averageTimeCount = 2131296336;
        public static final int averageTimeTitle = 2131296337;
        public static final int bAnswer = 2131296339;
        public static final int bClose = 2131296340;
        public static final int bInfo = 2131296346;
        public static final int bLetter = 2131296347;
        public static final int bSettings = 2131296351;
        public static final int bUnderline = 2131296352;
        public static final int cAnswer = 2131296362;
        public static final int cLetter = 2131296363;
        public static final int cUnderline = 2131296364;
        public static final int canceledDescription = 2131296366;
        public static final int cbFav = 2131296367;
        public static final int content = 2131296379;
        public static final int content2 = 2131296380;
        public static final int content3 = 2131296381;
        public static final int correctCount = 2131296384;
        public static final int correctTitle = 2131296385;
        public static final int dAnswer = 2131296388;
        public static final int dLetter = 2131296389;
        public static final int dUnderline = 2131296390;
        public static final int dataField = 2131296391;
        public static final int detailsQuestionLayout = 2131296396;
        public static final int detailsQuestionSwipeLayout = 2131296397;
        public static final int detailsResultLayout = 2131296398;
        public static final int doctorExamBanner = 2131296401;
        public static final int doctorExamBannerText = 2131296402;
        public static final int doctorExamBannerTextTerms = 2131296403;
        public static final int drawer_layout = 2131296405;
        public static final int eAnswer = 2131296406;
        public static final int eLetter = 2131296407;
        public static final int eUnderline = 2131296408;
        public static final int emptyFav = 2131296410;
        public static final int emptyResults = 2131296411;
        public static final int examKindButton = 2131296414;
        public static final int examTitle = 2131296415;
        public static final int examsMenu = 2131296416;
        public static final int favouritiesMenu = 2131296420;
        public static final int lep_terms_main_layout = 2131296448;
        public static final int lep_years_main_layout = 2131296449;
        public static final int listViewQuestions = 2131296453;
        public static final int listViewResults = 2131296454;
        public static final int navigation_drawer = 2131296465;
        public static final int nextQuestionButton = 2131296467;
        public static final int numberOfQuestionAnsweredButton = 2131296474;
        public static final int numberOfQuestionField = 2131296475;
        public static final int previousQuestionButton = 2131296485;
        public static final int questionBackground = 2131296490;
        public static final int questionBackgroundScroll = 2131296491;
        public static final int questionCountButton = 2131296492;
        public static final int questionCountText = 2131296493;
        public static final int questionPicture = 2131296494;
        public static final int questionText = 2131296495;
        public static final int questionTitle = 2131296496;
        public static final int question_num = 2131296497;
        public static final int questionsCountCount = 2131296498;
        public static final int questionsCountTitle = 2131296499;
        public static final int questionsMenu = 2131296500;
        public static final int randomOrderButton = 2131296502;
        public static final int randomOrderText = 2131296503;
        public static final int randomQuestionOrder = 2131296504;
        public static final int removeLayout = 2131296508;
        public static final int removeQLayout = 2131296509;
        public static final int removeQuestion = 2131296510;
        public static final int removeResult = 2131296511;
        public static final int resultField = 2131296512;
        public static final int resultTitle = 2131296513;
        public static final int result_chart = 2131296514;
        public static final int resultsMenu = 2131296515;
        public static final int scroll = 2131296524;
        public static final int searchQuestions = 2131296529;
        public static final int showQuestionsButton = 2131296548;
        public static final int startBanner = 2131296559;
        public static final int startBannerText = 2131296560;
        public static final int statistics_layout = 2131296561;
        public static final int summary = 2131296565;
        public static final int textOfQuestionField = 2131296584;
        public static final int timeCount = 2131296588;
        public static final int timeTitle = 2131296589;
        public static final int title = 2131296590;
        public static final int titleLayout = 2131296592;
        public static final int titleOfQuestionField = 2131296593;
        public static final int titleOfResult = 2131296594;
        public static final int titleOfSection = 2131296595;
        public static final int titleQLayout = 2131296596;
        public static final int widget_frame = 2131296620;
        public static final int wrongCount = 2131296623;
        public static final int wrongTitle = 2131296624;
        public static final int yearAndTerm = 2131296625;

        private id() {
        }
    }

    public static final class integer {
        public static final int max_column_count = 2131361800;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_main_activity = 2131492893;
        public static final int activity_settings = 2131492894;
        public static final int fragment_current_exam_options = 2131492905;
        public static final int fragment_lep_terms = 2131492906;
        public static final int fragment_lep_years = 2131492907;
        public static final int fragment_list_of_questions = 2131492908;
        public static final int fragment_list_of_results = 2131492909;
        public static final int fragment_question = 2131492910;
        public static final int fragment_result = 2131492911;
        public static final int fragment_statistics = 2131492912;
        public static final int menu = 2131492918;
        public static final int question_for_list = 2131492951;
        public static final int result_for_list = 2131492953;

        private layout() {
        }
    }

    public static final class menu {
        public static final int action_bar_actions = 2131558400;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_background = 2131623937;
        public static final int ic_launcher_foreground = 2131623938;
        public static final int ic_launcher_round = 2131623939;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int LepName = 2131755012;
        public static final int _0_0 = 2131755014;
        public static final int a = 2131755015;
        public static final int about = 2131755044;
        public static final int aboutCaption = 2131755046;
        public static final int action_settings = 2131755053;
        public static final int all = 2131755060;
        public static final int app = 2131755062;
        public static final int app_firebase = 2131755069;
        public static final int app_name = 2131755074;
        public static final int averageTime = 2131755080;
        public static final int b = 2131755081;
        public static final int base_url = 2131755085;
        public static final int c = 2131755089;
        public static final int canceled = 2131755093;
        public static final int canceledQuestionDescription = 2131755094;
        public static final int canceledQuestionsSettings = 2131755095;
        public static final int check_favourite = 2131755108;
        public static final int check_yourself = 2131755109;
        public static final int correct = 2131755127;
        public static final int countOfQuestions = 2131755128;
        public static final int counter = 2131755129;
        public static final int counting = 2131755130;
        public static final int d = 2131755133;
        public static final int dbPath = 2131755140;
        public static final int default_web_client_id = 2131755145;
        public static final int doYouWantEndExam = 2131755157;
        public static final int do_exam = 2131755158;
        public static final int doctorsExam = 2131755160;
        public static final int e = 2131755185;
        public static final int end = 2131755187;
        public static final int exam = 2131755191;
        public static final int examKind = 2131755192;
        public static final int exam_kind = 2131755193;
        public static final int exam_title = 2131755194;
        public static final int exams = 2131755220;
        public static final int exit_text = 2131755222;
        public static final int fav_checkbox = 2131755228;
        public static final int favourities = 2131755229;
        public static final int firebase_database_url = 2131755231;
        public static final int fullExam = 2131755233;
        public static final int gcm_defaultSenderId = 2131755237;
        public static final int google_api_key = 2131755245;
        public static final int google_app_id = 2131755246;
        public static final int google_crash_reporting_api_key = 2131755247;
        public static final int google_storage_bucket = 2131755248;
        public static final int leftArrow = 2131755290;
        public static final int no = 2131755315;
        public static final int noAnswer = 2131755318;
        public static final int noFavourities = 2131755323;
        public static final int noFavouritiesDescr = 2131755324;
        public static final int noResultDescription = 2131755334;
        public static final int noResults = 2131755335;
        public static final int no_answer = 2131755337;
        public static final int no_data = 2131755338;
        public static final int off = 2131755345;
        public static final int on = 2131755350;
        public static final int percentResult = 2131755358;
        public static final int picture = 2131755361;
        public static final int pref_default_display_name = 2131755364;
        public static final int pref_description_social_recommendations = 2131755365;
        public static final int pref_header_data_sync = 2131755366;
        public static final int pref_header_general = 2131755367;
        public static final int pref_header_notifications = 2131755368;
        public static final int pref_ringtone_silent = 2131755369;
        public static final int pref_title_add_friends_to_messages = 2131755370;
        public static final int pref_title_display_name = 2131755371;
        public static final int pref_title_new_message_notifications = 2131755372;
        public static final int pref_title_ringtone = 2131755373;
        public static final int pref_title_social_recommendations = 2131755374;
        public static final int pref_title_sync_frequency = 2131755375;
        public static final int pref_title_system_sync_settings = 2131755376;
        public static final int pref_title_vibrate = 2131755377;
        public static final int project_id = 2131755380;
        public static final int questionText = 2131755381;
        public static final int question_number = 2131755382;
        public static final int questions = 2131755383;
        public static final int questionsCount = 2131755384;
        public static final int questions_count = 2131755385;
        public static final int randomAnswerSettingsDescription = 2131755387;
        public static final int randomAnswersSettings = 2131755388;
        public static final int randomOrderOfAnswers = 2131755389;
        public static final int random_order = 2131755390;
        public static final int random_questions_order = 2131755391;
        public static final int reallyWantToEndExam = 2131755400;
        public static final int result = 2131755413;
        public static final int results = 2131755416;
        public static final int rightArrow = 2131755417;
        public static final int searchPhrase = 2131755423;
        public static final int search_text = 2131755425;
        public static final int settings = 2131755430;
        public static final int showQuestions = 2131755436;
        public static final int start = 2131755440;
        public static final int startBanner = 2131755441;
        public static final int statistics = 2131755442;
        public static final int tenCountQuestion = 2131755450;
        public static final int term = 2131755451;
        public static final int time = 2131755456;
        public static final int title = 2131755457;
        public static final int title_activity_settings = 2131755458;
        public static final int trash = 2131755461;
        public static final int until_correct_answer = 2131755468;
        public static final int useCanceledQuestions = 2131755481;
        public static final int wait = 2131755488;
        public static final int warning = 2131755490;
        public static final int with_answers = 2131755498;
        public static final int wrong = 2131755502;
        public static final int year_all_button = 2131755503;
        public static final int yes = 2131755504;
        public static final int yes_and_save = 2131755505;
        public static final int yes_no_save = 2131755506;
        public static final int yourResult = 2131755507;

        private string() {
        }
    }

    public static final class style {
        public static final int AppSplash = 2131820553;
        public static final int AppTheme = 2131820554;
        public static final int AppThemeGradient = 2131820564;
        public static final int AppThemeGradientRed = 2131820565;
        public static final int AppTheme_NoTitle = 2131820561;
        public static final int customCheckBoxStyle = 2131820985;

        private style() {
        }
    }

    public static final class xml {
        public static final int mybackupscheme = 2131951616;
        public static final int preferences = 2131951618;
        public static final int rectangle_button_text_color = 2131951619;

        private xml() {
        }
    }
}
