package com.lorrozo.crescendo.core.resources;

public final class R {

    private R() { }

    public static final class color {
        public static final int black = 0x7f060028;
        public static final int crescendo_background = 0x7f060037;
        public static final int crescendo_primary = 0x7f060038;
        public static final int ic_launcher_background = 0x7f060071;
        public static final int purple_200 = 0x7f06030b;
        public static final int purple_500 = 0x7f06030c;
        public static final int purple_700 = 0x7f06030d;
        public static final int splash_background = 0x7f060314;
        public static final int teal_200 = 0x7f06031b;
        public static final int teal_700 = 0x7f06031c;
        public static final int white = 0x7f060321;

        private color() { }
    }

    public static final class drawable {
        public static final int about_app = 0x7f080077;
        public static final int arrow_down = 0x7f080078;
        public static final int audio_band_button = 0x7f080079;
        public static final int audio_controller = 0x7f08007a;
        public static final int audio_track_horizontal_day_transparent = 0x7f08007b;
        public static final int audio_track_horizontal_night_transparent = 0x7f08007c;
        public static final int cover_thumbnail = 0x7f080087;
        public static final int crescendo = 0x7f080088;
        public static final int crescendo_1 = 0x7f080089;
        public static final int cross = 0x7f08008a;
        public static final int equalizer = 0x7f080090;
        public static final int fade_in = 0x7f0800e0;
        public static final int fade_out = 0x7f0800e1;
        public static final int human = 0x7f0800e2;
        public static final int ic_launcher_background = 0x7f0800ed;
        public static final int kebab_menu = 0x7f0800f7;
        public static final int like = 0x7f0800f8;
        public static final int next_track = 0x7f08013d;
        public static final int no_repeat = 0x7f08013e;
        public static final int pause = 0x7f08014c;
        public static final int pitch = 0x7f08014d;
        public static final int pitch_speed = 0x7f08014e;
        public static final int play = 0x7f08014f;
        public static final int playlist = 0x7f080150;
        public static final int previous_track = 0x7f080151;
        public static final int repeat = 0x7f080152;
        public static final int save = 0x7f080153;
        public static final int search = 0x7f080154;
        public static final int speed = 0x7f080155;
        public static final int splash = 0x7f080156;
        public static final int stream = 0x7f080157;
        public static final int tracks = 0x7f08015b;
        public static final int zoom_in = 0x7f08015c;
        public static final int zoom_out = 0x7f08015d;

        private drawable() { }
    }

    public static final class layout {
        public static final int audio_waveform = 0x7f0d001c;

        private layout() { }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0f0000;
        public static final int ic_launcher_foreground = 0x7f0f0001;
        public static final int ic_launcher_round = 0x7f0f0002;

        private mipmap() { }
    }

    public static final class string {
        public static final int aac = 0x7f120000;
        public static final int about_app = 0x7f12001c;
        public static final int add_to_cur_playlist = 0x7f12001d;
        public static final int add_to_favourite = 0x7f12001e;
        public static final int album = 0x7f12001f;
        public static final int albums = 0x7f120020;
        public static final int app_name = 0x7f120022;
        public static final int artist = 0x7f120024;
        public static final int artists = 0x7f120025;
        public static final int asc = 0x7f120026;
        public static final int audio_conversion_error = 0x7f120027;
        public static final int audio_effects = 0x7f120028;
        public static final int audio_effects_init_error = 0x7f120029;
        public static final int audio_recording_description = 0x7f12002a;
        public static final int bass = 0x7f12002c;
        public static final int by = 0x7f120033;
        public static final int cache_properties = 0x7f120034;
        public static final int cancel = 0x7f12003c;
        public static final int cancel_all = 0x7f12003d;
        public static final int change_repeat = 0x7f12003e;
        public static final int confirm = 0x7f120045;
        public static final int connection_lost = 0x7f120046;
        public static final int converting = 0x7f120047;
        public static final int current_playlist = 0x7f120048;
        public static final int custom = 0x7f120049;
        public static final int date = 0x7f12004a;
        public static final int decibel = 0x7f12004b;
        public static final int desc = 0x7f12004f;
        public static final int download = 0x7f120050;
        public static final int download_as_mp3 = 0x7f120051;
        public static final int downloaded = 0x7f120052;
        public static final int downloading = 0x7f120053;
        public static final int duration = 0x7f120055;
        public static final int end_time = 0x7f120056;
        public static final int enter_stream_url = 0x7f120057;
        public static final int eq_presets = 0x7f120058;
        public static final int equalizer = 0x7f120059;
        public static final int equalizer_band = 0x7f12005a;
        public static final int error = 0x7f12005b;
        public static final int external_storage_description = 0x7f120095;
        public static final int fade = 0x7f120098;
        public static final int fade_in = 0x7f120099;
        public static final int fade_out = 0x7f12009a;
        public static final int favourites = 0x7f12009b;
        public static final int file_creation_error = 0x7f12009c;
        public static final int file_trimmed = 0x7f12009d;
        public static final int filename = 0x7f12009e;
        public static final int filename_placeholder = 0x7f12009f;
        public static final int geo_restricted = 0x7f1200a0;
        public static final int grant_permission = 0x7f1200a1;
        public static final int hertz = 0x7f1200a2;
        public static final int home = 0x7f1200a4;
        public static final int live = 0x7f1200a9;
        public static final int livestream_not_cache = 0x7f1200aa;
        public static final int mp3 = 0x7f12010f;
        public static final int mp4 = 0x7f120110;
        public static final int no_internet = 0x7f120150;
        public static final int notifications_description = 0x7f120152;
        public static final int number_in_album = 0x7f120153;
        public static final int ok = 0x7f120155;
        public static final int pause = 0x7f12015c;
        public static final int permission_required = 0x7f12015d;
        public static final int pitch = 0x7f12015e;
        public static final int play = 0x7f12015f;
        public static final int playlist_empty_err = 0x7f120160;
        public static final int playlists = 0x7f120161;
        public static final int press_twice_to_exit = 0x7f120162;
        public static final int remove_from_favourite = 0x7f120165;
        public static final int reverb = 0x7f120166;
        public static final int save = 0x7f120167;
        public static final int save_as = 0x7f120168;
        public static final int settings = 0x7f12016e;
        public static final int something_went_wrong = 0x7f120171;
        public static final int speed = 0x7f120172;
        public static final int start_caching = 0x7f120173;
        public static final int start_time = 0x7f120174;
        public static final int stream_no_name = 0x7f120176;
        public static final int streaming = 0x7f120177;
        public static final int ten_secs_back = 0x7f12017b;
        public static final int ten_secs_forward = 0x7f12017c;
        public static final int title = 0x7f12017d;
        public static final int track_collections = 0x7f120180;
        public static final int track_cover = 0x7f120181;
        public static final int track_input_filter_hint = 0x7f120182;
        public static final int tracks = 0x7f120183;
        public static final int tracks_in_queue = 0x7f120184;
        public static final int trim = 0x7f120185;
        public static final int trim_track = 0x7f120186;
        public static final int unknown_album = 0x7f120187;
        public static final int unknown_artist = 0x7f120188;
        public static final int unknown_error = 0x7f120189;
        public static final int unknown_streamer = 0x7f12018a;
        public static final int unknown_track = 0x7f12018b;
        public static final int update_available = 0x7f12018c;
        public static final int version = 0x7f12018d;
        public static final int video_cached = 0x7f12018e;
        public static final int video_canceled = 0x7f12018f;
        public static final int video_cover = 0x7f120190;
        public static final int wav = 0x7f120191;
        public static final int your_url = 0x7f120192;
        public static final int zoom_in = 0x7f120193;
        public static final int zoom_out = 0x7f120194;

        private string() { }
    }

    public static final class style {
        public static final int Theme_MediaStreamer = 0x7f13029c;
        public static final int Theme_MediaStreamerSplash = 0x7f13029d;

        private style() { }
    }

    public static final class xml {
        public static final int backup_rules = 0x7f150000;
        public static final int data_extraction_rules = 0x7f150001;

        private xml() { }
    }
}
