package com.galvoto.translations;

public final class R {

    public static final class string {
        public static final int lb_beats_publishing_percentage           = 0x7f1302bd;
        public static final int lb_beats_w_hook                          = 0x7f1302be;
        public static final int lb_beats_with_hook_publishing_percentage = 0x7f1302bf;
        public static final int lb_galvoto                             = 0x7f1302c0;
        public static final int lb_galvoto_award_nominee               = 0x7f1302c1;
        public static final int lb_galvoto_award_winner                = 0x7f1302c2;
        public static final int lb_galvoto_base_path                   = 0x7f1302c3;
        public static final int lb_galvoto_blog                        = 0x7f1302c4;
        public static final int lb_galvoto_inc                         = 0x7f1302c5;
        public static final int lb_galvoto_pay                         = 0x7f1302c6;
        public static final int lb_galvoto_pay_conditions              = 0x7f1302c7;
        public static final int lb_galvoto_percentage                  = 0x7f1302c8;
        public static final int lb_galvoto_picks_for_you               = 0x7f1302c9;
        public static final int lb_galvoto_privacy_policy              = 0x7f1302ca;
        public static final int lb_galvoto_profile                     = 0x7f1302cb;
        public static final int lb_galvoto_publishing                  = 0x7f1302cc;
        public static final int lb_galvoto_publishing_member           = 0x7f1302cd;
        public static final int lb_galvoto_refund_policy               = 0x7f1302ce;
        public static final int lb_galvoto_studio_app                  = 0x7f1302cf;
        public static final int lb_galvoto_subscription                = 0x7f1302d0;
        public static final int lb_galvoto_terms_of_service            = 0x7f1302d1;
        public static final int lb_galvoto_track                       = 0x7f1302d2;
        public static final int lb_galvoto_wallet                      = 0x7f1302d3;
        public static final int lb_galvoto_wallet_balance              = 0x7f1302d4;
        public static final int lb_galvoto_wallet_credit               = 0x7f1302d5;
        public static final int lb_begin_publishing_journey              = 0x7f1302d6;
        public static final int lb_billing_address                       = 0x7f1302d7;
        public static final int lb_billing_amps_info                     = 0x7f1302d8;
        public static final int lb_billing_and_licensing_information     = 0x7f1302d9;
        public static final int lb_billing_and_shipping_is_the_same      = 0x7f1302da;
        public static final int lb_billing_information                   = 0x7f1302db;
        public static final int lb_billing_licensing                     = 0x7f1302dc;
        public static final int lb_billing_period                        = 0x7f1302dd;
        public static final int lb_binary                                = 0x7f1302de;
        public static final int lb_biography                             = 0x7f1302df;
        public static final int lb_blocked                               = 0x7f1302e0;
        public static final int lb_both                                  = 0x7f1302e1;
        public static final int lb_bpm                                   = 0x7f1302e2;
        public static final int lb_bpm_expained                          = 0x7f1302e3;
        public static final int lb_bpm_range                             = 0x7f1302e4;
        public static final int lb_bpm_variations                        = 0x7f1302e5;
        public static final int lb_brief_description                     = 0x7f1302e6;
        public static final int lb_broadcasting_rights                   = 0x7f1302e7;
        public static final int lb_browse                                = 0x7f1302e8;
        public static final int lb_browse_my_tracks                      = 0x7f1302e9;
        public static final int lb_budget                                = 0x7f1302ea;
        public static final int lb_budget_and_duration                   = 0x7f1302eb;
        public static final int lb_budget_details                        = 0x7f1302ec;
        public static final int lb_budget_in_total                       = 0x7f1302ed;
        public static final int lb_budget_per_day                        = 0x7f1302ee;
        public static final int lb_bulk_deals                            = 0x7f1302ef;
        public static final int lb_bulk_deals_coma                       = 0x7f1302f0;
        public static final int lb_bulk_discount                         = 0x7f1302f1;
        public static final int lb_bulk_discount_detail                  = 0x7f1302f2;
        public static final int lb_bulk_discounts                        = 0x7f1302f3;
        public static final int lb_bulk_edit                             = 0x7f1302f4;
        public static final int lb_bulk_edit_metadata                    = 0x7f1302f5;
        public static final int lb_business                              = 0x7f1302f6;
        public static final int lb_business_account_unlocked             = 0x7f1302f7;
        public static final int lb_business_entity                       = 0x7f1302f8;
        public static final int lb_business_entity_name                  = 0x7f1302f9;
        public static final int lb_business_information                  = 0x7f1302fa;
        public static final int lb_buy                                   = 0x7f1302fb;
        public static final int lb_buy_from_x                            = 0x7f1302fc;
        public static final int lb_buy_price                             = 0x7f1302fd;
        public static final int lb_buy_x_item                            = 0x7f1302fe;
        public static final int lb_buy_x_items                           = 0x7f1302ff;
        public static final int lb_by                                    = 0x7f130300;
        public static final int lb_c_line                                = 0x7f130301;
        public static final int lb_calculating                           = 0x7f130302;
        public static final int lb_cancel                                = 0x7f130303;
        public static final int lb_cancel_deal                           = 0x7f130304;
        public static final int lb_cancel_offer                          = 0x7f130305;
        public static final int lb_cancel_payment                        = 0x7f130306;
        public static final int lb_cancel_renewal                        = 0x7f130307;
        public static final int lb_canceled                              = 0x7f130308;
        public static final int lb_cancelled                             = 0x7f130309;
        public static final int lb_capture_email_only                    = 0x7f13030a;
        public static final int lb_cart                                  = 0x7f13030b;
        public static final int lb_cart_check                            = 0x7f13030c;
        public static final int lb_cart_summary                          = 0x7f13030d;
        public static final int lb_cart_updated                          = 0x7f13030e;
        public static final int lb_cart_x                                = 0x7f13030f;
        public static final int lb_cash                                  = 0x7f130310;
        public static final int lb_category                              = 0x7f130311;
        public static final int lb_change                                = 0x7f130312;
        public static final int lb_change_album_type                     = 0x7f130313;
        public static final int lb_change_contract_files                 = 0x7f130314;
        public static final int lb_change_license                        = 0x7f130315;
        public static final int lb_change_password                       = 0x7f130316;
        public static final int lb_change_profile_picture                = 0x7f130317;
        public static final int lb_change_track                          = 0x7f130318;
        public static final int lb_change_track_type                     = 0x7f130319;
        public static final int lb_chargeback                            = 0x7f13031a;
        public static final int lb_charged_from_beatcoins_balance        = 0x7f13031b;
        public static final int lb_charged_from_promo_balance            = 0x7f13031c;
        public static final int lb_charged_from_revenue_balance          = 0x7f13031d;
        public static final int lb_charity                               = 0x7f13031e;
        public static final int lb_chat                                  = 0x7f13031f;
        public static final int lb_check                                 = 0x7f130320;
        public static final int lb_check_details                         = 0x7f130321;
        public static final int lb_check_order_status                    = 0x7f130322;
        public static final int lb_check_status                          = 0x7f130323;
        public static final int lb_checkout                              = 0x7f130324;
        public static final int lb_checkout_with_paypal                  = 0x7f130325;
        public static final int lb_choose_album                          = 0x7f130326;
        public static final int lb_choose_app_currency                   = 0x7f130327;
        public static final int lb_choose_billing_agreement              = 0x7f130328;
        public static final int lb_choose_collaborator                   = 0x7f130329;
        public static final int lb_choose_expiration_date               = 0x7f13032a;
        public static final int lb_choose_file                           = 0x7f13032b;
        public static final int lb_choose_license                        = 0x7f13032c;
        public static final int lb_choose_percentage                     = 0x7f13032d;
        public static final int lb_choose_the_tracks_you_want_to_add     = 0x7f13032e;
        public static final int lb_choose_track                          = 0x7f13032f;
        public static final int lb_choose_tracklist                      = 0x7f130330;
        public static final int lb_choose_user                           = 0x7f130331;
        public static final int lb_choose_video                          = 0x7f130332;
        public static final int lb_choose_your_country                   = 0x7f130333;
        public static final int lb_citizenship                           = 0x7f130334;
        public static final int lb_city                                  = 0x7f130335;
        public static final int lb_city_hint                             = 0x7f130336;
        public static final int lb_city_of_residence_state               = 0x7f130337;
        public static final int lb_city_of_residence_state_hint          = 0x7f130338;
        public static final int lb_city_or_town                          = 0x7f130339;
        public static final int lb_clear                                 = 0x7f13033a;
        public static final int lb_clear_all                             = 0x7f13033b;
        public static final int lb_clear_filters                         = 0x7f13033c;
        public static final int lb_clear_search                          = 0x7f13033d;
        public static final int lb_click_to_change                       = 0x7f13033e;
        public static final int lb_close                                 = 0x7f13033f;
        public static final int lb_co_publishing                         = 0x7f130340;
        public static final int lb_collab                                = 0x7f130341;
        public static final int lb_collab_percentage                     = 0x7f130342;
        public static final int lb_collab_sales                          = 0x7f130343;
        public static final int lb_collaboration                         = 0x7f130344;
        public static final int lb_collaboration_details                 = 0x7f130345;
        public static final int lb_collaborations                        = 0x7f130346;
        public static final int lb_collaborative                         = 0x7f130347;
        public static final int lb_collaborative_playlists               = 0x7f130348;
        public static final int lb_collaborator                          = 0x7f130349;
        public static final int lb_collaborator_already_added            = 0x7f13034a;
        public static final int lb_collaborator_removed                  = 0x7f13034b;
        public static final int lb_collaborators                         = 0x7f13034c;
        public static final int lb_collaborators_colon                   = 0x7f13034d;
        public static final int lb_collaborators_info_required           = 0x7f13034e;
        public static final int lb_collabs_invitations                   = 0x7f13034f;
        public static final int lb_collabs_invitations_sent              = 0x7f130350;
        public static final int lb_collabs_on_my_tracks                  = 0x7f130351;
        public static final int lb_collabs_others_tracks                 = 0x7f130352;
        public static final int lb_collect_your_royalties               = 0x7f130353;
        public static final int lb_coming_soon_exclamation               = 0x7f130354;
        public static final int lb_comment                               = 0x7f130355;
        public static final int lb_comments                              = 0x7f130356;
        public static final int lb_comments_coma                         = 0x7f130357;
        public static final int lb_comments_value_coma                   = 0x7f130358;
        public static final int lb_comments_x                            = 0x7f130359;
        public static final int lb_company_name                          = 0x7f13035a;
        public static final int lb_company_name_hint                     = 0x7f13035b;
        public static final int lb_compare_all_plans                     = 0x7f13035c;
        public static final int lb_complete_payment                      = 0x7f13035d;
        public static final int lb_complete_your_profile                 = 0x7f13035e;
        public static final int lb_completed                             = 0x7f13035f;
        public static final int lb_composer                              = 0x7f130360;
        public static final int lb_composer_and_author                   = 0x7f130361;
        public static final int lb_composer_producer                     = 0x7f130362;
        public static final int lb_confirm                               = 0x7f130363;
        public static final int lb_confirm_contract_publication_qm       = 0x7f130364;
        public static final int lb_confirm_delete_paypal                 = 0x7f130365;
        public static final int lb_confirm_disconnection                 = 0x7f130366;
        public static final int lb_confirm_if_primary_contact_person     = 0x7f130367;
        public static final int lb_confirm_new_password                  = 0x7f130368;
        public static final int lb_confirm_password                      = 0x7f130369;
        public static final int lb_confirm_your_new_password             = 0x7f13036a;
        public static final int lb_confirmed                             = 0x7f13036b;
        public static final int lb_congratulations_exclamation           = 0x7f13036c;
        public static final int lb_connect                               = 0x7f13036d;
        public static final int lb_connect_now                           = 0x7f13036e;
        public static final int lb_connect_soundcloud                    = 0x7f13036f;
        public static final int lb_connect_soundcloud_question           = 0x7f130370;
        public static final int lb_connect_to_enable                     = 0x7f130371;
        public static final int lb_connect_to_paypal                     = 0x7f130372;
        public static final int lb_connect_to_x                          = 0x7f130373;
        public static final int lb_connect_voloco_account                = 0x7f130374;
        public static final int lb_connect_with                          = 0x7f130375;
        public static final int lb_connect_you_payments_accounts         = 0x7f130376;
        public static final int lb_connected                             = 0x7f130377;
        public static final int lb_connection_list                       = 0x7f130378;
        public static final int lb_connection_name                       = 0x7f130379;
        public static final int lb_connections                           = 0x7f13037a;
        public static final int lb_contact_us                            = 0x7f13037b;
        public static final int lb_content_creation                      = 0x7f13037c;
        public static final int lb_content_id_and_fingerprinting_share   = 0x7f13037d;
        public static final int lb_content_id_and_more                   = 0x7f13037e;
        public static final int lb_content_id_and_more_info              = 0x7f13037f;
        public static final int lb_content_id_fingerprinting_distribution_agreement_galvoto_term_of_service = 0x7f130380;
        public static final int lb_content_id_fingerprinting_opt_in      = 0x7f130381;
        public static final int lb_content_id_more                       = 0x7f130382;
        public static final int lb_content_id_not_enabled                = 0x7f130383;
        public static final int lb_content_id_opt_in                     = 0x7f130384;
        public static final int lb_contentid_fingerprinting              = 0x7f130385;
        public static final int lb_contest_partner                       = 0x7f130386;
        public static final int lb_continue                              = 0x7f130387;
        public static final int lb_continue_as_x                         = 0x7f130388;
        public static final int lb_continue_guest_sign_in                = 0x7f130389;
        public static final int lb_continue_right_where_you_left         = 0x7f13038a;
        public static final int lb_continue_shopping                     = 0x7f13038b;
        public static final int lb_continue_without_login                = 0x7f13038c;
        public static final int lb_continuesly                           = 0x7f13038d;
        public static final int lb_continuously                          = 0x7f13038e;
        public static final int lb_contract_details                      = 0x7f13038f;
        public static final int lb_contract_published_successfully       = 0x7f130390;
        public static final int lb_contract_summary                      = 0x7f130391;
        public static final int lb_contract_type                         = 0x7f130392;
        public static final int lb_contract_type_header                  = 0x7f130393;
        public static final int lb_contracts                             = 0x7f130394;
        public static final int lb_contributors                          = 0x7f130395;
        public static final int lb_cookies_preferences                   = 0x7f130396;
        public static final int lb_copies                                = 0x7f130397;
        public static final int lb_copies_details                        = 0x7f130398;
        public static final int lb_copy                                  = 0x7f130399;
        public static final int lb_copy_code                             = 0x7f13039a;
        public static final int lb_copy_password_and_continue            = 0x7f13039b;
        public static final int lb_copy_percentage                       = 0x7f13039c;
        public static final int lb_cost_estimation                       = 0x7f13039d;
        public static final int lb_counter_offer                         = 0x7f13039e;
        public static final int lb_countries                             = 0x7f13039f;
        public static final int lb_country                               = 0x7f1303a0;
        public static final int lb_coupon_code                           = 0x7f1303a1;
        public static final int lb_coupon_code_detail                    = 0x7f1303a2;
        public static final int lb_coupon_code_placeholder               = 0x7f1303a3;
        public static final int lb_coupon_codes                          = 0x7f1303a4;
        public static final int lb_cover_art                             = 0x7f1303a5;
        public static final int lb_cover_song                            = 0x7f1303a6;
        public static final int lb_coverage                              = 0x7f1303a7;
        public static final int lb_covered_fee_percentage                = 0x7f1303a8;
        public static final int lb_covered_percentage                    = 0x7f1303a9;
        public static final int lb_create                                = 0x7f1303aa;
        public static final int lb_create_account                        = 0x7f1303ab;
        public static final int lb_create_album                          = 0x7f1303ac;
        public static final int lb_create_album_with_file                = 0x7f1303ad;
        public static final int lb_create_connection                     = 0x7f1303ae;
        public static final int lb_create_contract                       = 0x7f1303af;
        public static final int lb_create_coupon                         = 0x7f1303b0;
        public static final int lb_create_discount                       = 0x7f1303b1;
        public static final int lb_create_draft                          = 0x7f1303b2;
        public static final int lb_create_from_file                      = 0x7f1303b3;
        public static final int lb_create_license                        = 0x7f1303b4;
        public static final int lb_create_new_tag                        = 0x7f1303b5;
        public static final int lb_create_own_label_name                 = 0x7f1303b6;
        public static final int lb_create_playlist                       = 0x7f1303b7;
        public static final int lb_create_promotion                      = 0x7f1303b8;
        public static final int lb_create_sound_kit                      = 0x7f1303b9;
        public static final int lb_create_track                          = 0x7f1303ba;
        public static final int lb_create_track_with_file                = 0x7f1303bb;
        public static final int lb_create_tracklist                      = 0x7f1303bc;
        public static final int lb_create_tracks_albums_more             = 0x7f1303bd;
        public static final int lb_create_video                          = 0x7f1303be;
        public static final int lb_create_voice_tag                      = 0x7f1303bf;
        public static final int lb_create_writer                         = 0x7f1303c0;
        public static final int lb_created_by_me                         = 0x7f1303c1;
        public static final int lb_created_on                            = 0x7f1303c2;
        public static final int lb_created_successfully                  = 0x7f1303c3;
        public static final int lb_creating_a_contract                   = 0x7f1303c4;
        public static final int lb_creating_a_sound_kit                  = 0x7f1303c5;
        public static final int lb_creating_a_track                      = 0x7f1303c6;
        public static final int lb_creating_a_tracklist                  = 0x7f1303c7;
        public static final int lb_creating_an_album                     = 0x7f1303c8;
        public static final int lb_credential_password_placeholder       = 0x7f1303c9;
        public static final int lb_credentials                           = 0x7f1303ca;
        public static final int lb_credit                                = 0x7f1303cb;
        public static final int lb_credit_card                           = 0x7f1303cc;
        public static final int lb_credits                               = 0x7f1303cd;
        public static final int lb_currency                              = 0x7f1303ce;
        public static final int lb_current_balance_colon_value           = 0x7f1303cf;
        public static final int lb_current_deal                          = 0x7f1303d0;
        public static final int lb_current_device                        = 0x7f1303d1;
        public static final int lb_current_name                          = 0x7f1303d2;
        public static final int lb_current_password                      = 0x7f1303d3;
        public static final int lb_currently_used_voice_tag              = 0x7f1303d4;
        public static final int lb_custom                                = 0x7f1303d5;
        public static final int lb_custom_amount                         = 0x7f1303d6;
        public static final int lb_customer_id                           = 0x7f1303d7;
        public static final int lb_customer_information                  = 0x7f1303d8;
        public static final int lb_customers                             = 0x7f1303d9;
        public static final int lb_customers_and_fans                    = 0x7f1303da;
        public static final int lb_customization_profile                 = 0x7f1303db;
        public static final int lb_daily                                 = 0x7f1303dc;
        public static final int lb_daily_budget                          = 0x7f1303dd;
        public static final int lb_dark                                  = 0x7f1303de;
        public static final int lb_date                                  = 0x7f1303df;
        public static final int lb_date_added                            = 0x7f1303e0;
        public static final int lb_date_birth                            = 0x7f1303e1;
        public static final int lb_date_uploaded                         = 0x7f1303e2;
        public static final int lb_day                                   = 0x7f1303e3;
        public static final int lb_day_after_tomorrow                    = 0x7f1303e4;
        public static final int lb_day_to_release                        = 0x7f1303e5;
        public static final int lb_days                                  = 0x7f1303e6;
        public static final int lb_days_to_finish                        = 0x7f1303e7;
        public static final int lb_days_to_release                       = 0x7f1303e8;
        public static final int lb_days_to_start                         = 0x7f1303e9;
        public static final int lb_deal_details                          = 0x7f1303ea;
        public static final int lb_deal_expires_on_x                     = 0x7f1303eb;
        public static final int lb_deal_history                          = 0x7f1303ec;
        public static final int lb_deal_offer                            = 0x7f1303ed;
        public static final int lb_debit_or_credit_card                  = 0x7f1303ee;
        public static final int lb_decline                               = 0x7f1303ef;
        public static final int lb_decline_collaboration                 = 0x7f1303f0;
        public static final int lb_declined                              = 0x7f1303f1;
        public static final int lb_default                               = 0x7f1303f2;
        public static final int lb_default_album_price                   = 0x7f1303f3;
        public static final int lb_default_beat_preferences              = 0x7f1303f4;
        public static final int lb_default_beat_preferences_description  = 0x7f1303f5;
        public static final int lb_default_dot_separator_marketplace     = 0x7f1303f6;
        public static final int lb_default_dot_separator_studio          = 0x7f1303f7;
        public static final int lb_default_metadata                      = 0x7f1303f8;
        public static final int lb_default_metadata_description          = 0x7f1303f9;
        public static final int lb_default_pref_beats                    = 0x7f1303fa;
        public static final int lb_default_pref_songs                    = 0x7f1303fb;
        public static final int lb_default_price                         = 0x7f1303fc;
        public static final int lb_default_price_x                       = 0x7f1303fd;
        public static final int lb_default_songs_preferences             = 0x7f1303fe;
        public static final int lb_default_songs_preferences_description = 0x7f1303ff;
        public static final int lb_default_track_price                   = 0x7f130400;
        public static final int lb_delete                                = 0x7f130401;
        public static final int lb_delete_account                        = 0x7f130402;
        public static final int lb_delete_album                          = 0x7f130403;
        public static final int lb_delete_artist                         = 0x7f130404;
        public static final int lb_delete_galvoto_account              = 0x7f130405;
        public static final int lb_delete_comment                        = 0x7f130406;
        public static final int lb_delete_connection                     = 0x7f130407;
        public static final int lb_delete_for_me                         = 0x7f130408;
        public static final int lb_delete_my_account                     = 0x7f130409;
        public static final int lb_delete_notification                   = 0x7f13040a;
        public static final int lb_delete_photo                          = 0x7f13040b;
        public static final int lb_delete_playlist                       = 0x7f13040c;
        public static final int lb_delete_playlist_confirm               = 0x7f13040d;
        public static final int lb_delete_release                        = 0x7f13040e;
        public static final int lb_delete_repost                         = 0x7f13040f;
        public static final int lb_delete_track                          = 0x7f130410;
        public static final int lb_delete_track_list                     = 0x7f130411;
        public static final int lb_delete_video                          = 0x7f130412;
        public static final int lb_delete_writer                         = 0x7f130413;
        public static final int lb_delete_x_tracks                       = 0x7f130414;
        public static final int lb_description                           = 0x7f130415;
        public static final int lb_description_is_required               = 0x7f130416;
        public static final int lb_deselect_all                          = 0x7f130417;
        public static final int lb_destination                           = 0x7f130418;
        public static final int lb_details                               = 0x7f130419;
        public static final int lb_did_not_use                           = 0x7f13041a;
        public static final int lb_diners_club_international_card_brand  = 0x7f13041b;
        public static final int lb_direct_debit                          = 0x7f13041c;
        public static final int lb_disable                               = 0x7f13041d;
        public static final int lb_disable_galvoto_pay_generic         = 0x7f13041e;
        public static final int lb_disable_bulk_discount                 = 0x7f13041f;
        public static final int lb_disable_coupon                        = 0x7f130420;
        public static final int lb_disabled                              = 0x7f130421;
        public static final int lb_discard                               = 0x7f130422;
        public static final int lb_discard_changes                       = 0x7f130423;
        public static final int lb_discography                           = 0x7f130424;
        public static final int lb_disconnect                            = 0x7f130425;
        public static final int lb_disconnect_from                       = 0x7f130426;
        public static final int lb_disconnect_paypal                     = 0x7f130427;
        public static final int lb_disconnect_x_to_enable_x              = 0x7f130428;
        public static final int lb_discount                              = 0x7f130429;
        public static final int lb_discounts                             = 0x7f13042a;
        public static final int lb_discover                              = 0x7f13042b;
        public static final int lb_discover_card_brand                   = 0x7f13042c;
        public static final int lb_dismiss                               = 0x7f13042d;
        public static final int lb_display_name                          = 0x7f13042e;
        public static final int lb_display_name_hint                     = 0x7f13042f;
        public static final int lb_distribute                            = 0x7f130430;
        public static final int lb_distribute_album                      = 0x7f130431;
        public static final int lb_distribute_music                      = 0x7f130432;
        public static final int lb_distribute_single                     = 0x7f130433;
        public static final int lb_distributed                           = 0x7f130434;
        public static final int lb_distribution                          = 0x7f130435;
        public static final int lb_distribution_and_services             = 0x7f130436;
        public static final int lb_distribution_collab_invitation        = 0x7f130437;
        public static final int lb_distribution_collaboration            = 0x7f130438;
        public static final int lb_distribution_copies                   = 0x7f130439;
        public static final int lb_distribution_earnings                 = 0x7f13043a;
        public static final int lb_distribution_information              = 0x7f13043b;
        public static final int lb_distribution_percent                  = 0x7f13043c;
        public static final int lb_distribution_percentage_placeholder   = 0x7f13043d;
        public static final int lb_distribution_price_month              = 0x7f13043e;
        public static final int lb_distribution_subscribe_buy            = 0x7f13043f;
        public static final int lb_distribution_subscribe_buy_free       = 0x7f130440;
        public static final int lb_distribution_subscribe_buy_year       = 0x7f130441;
        public static final int lb_distribution_subscribe_details1       = 0x7f130442;
        public static final int lb_distribution_subscribe_details2       = 0x7f130443;
        public static final int lb_distribution_subscribe_details3       = 0x7f130444;
        public static final int lb_distribution_subscribe_details4       = 0x7f130445;
        public static final int lb_distribution_subscribe_price_month    = 0x7f130446;
        public static final int lb_distribution_subscribe_title          = 0x7f130447;
        public static final int lb_distribution_subscription             = 0x7f130448;
        public static final int lb_distribution_subscription_header_action = 0x7f130449;
        public static final int lb_distribution_subscription_header_subtitle = 0x7f13044a;
        public static final int lb_distribution_subscription_header_title = 0x7f13044b;
        public static final int lb_distribution_subscription_info_music_description1 = 0x7f13044c;
        public static final int lb_distribution_subscription_info_music_description2 = 0x7f13044d;
        public static final int lb_distribution_subscription_info_music_description3 = 0x7f13044e;
        public static final int lb_distribution_subscription_info_music_subtitle = 0x7f13044f;
        public static final int lb_distribution_subscription_info_music_title = 0x7f130450;
        public static final int lb_distribution_subscription_info_subtitle = 0x7f130451;
        public static final int lb_distribution_subscription_info_title  = 0x7f130452;
        public static final int lb_distribution_subscription_plan_subtitle_highlight = 0x7f130453;
        public static final int lb_distribution_subscription_plan_subtitle_x = 0x7f130454;
        public static final int lb_distribution_subscription_plan_title  = 0x7f130455;
        public static final int lb_distribution_subscription_success_button_complete_onboarding = 0x7f130456;
        public static final int lb_distribution_subscription_success_button_continue = 0x7f130457;
        public static final int lb_distribution_subscription_success_button_incomplete_onboarding = 0x7f130458;
        public static final int lb_distribution_subscription_success_description = 0x7f130459;
        public static final int lb_distribution_subscription_success_title = 0x7f13045a;
        public static final int lb_distributor                           = 0x7f13045b;


        public static final int lb_do_not_allow_downloads=0x7f13045c;

        public static final int lb_document_is_required=0x7f13045d;

        public static final int lb_don_t_show_x_notification_type=0x7f13045e;

        public static final int lb_done=0x7f13045f;

        public static final int lb_dont_have_account=0x7f130460;

        public static final int lb_dont_show_message_again=0x7f130461;

        public static final int lb_dot=0x7f130462;

        public static final int lb_down=0x7f130463;

        public static final int lb_download=0x7f130464;

        public static final int lb_download_agreement=0x7f130465;

        public static final int lb_download_complete=0x7f130466;

        public static final int lb_download_files=0x7f130467;

        public static final int lb_download_for_free=0x7f130468;

        public static final int lb_download_history=0x7f130469;

        public static final int lb_download_marketplace_app=0x7f13046a;

        public static final int lb_download_rights=0x7f13046b;

        public static final int lb_download_sound_kit=0x7f13046c;

        public static final int lb_download_sound_kits=0x7f13046d;

        public static final int lb_download_started=0x7f13046e;

        public static final int lb_download_studio_app=0x7f13046f;

        public static final int lb_downloaders_are_required_to=0x7f130470;

        public static final int lb_downloaders_tagged=0x7f130471;

        public static final int lb_downloaders_untagged=0x7f130472;

        public static final int lb_downloaders_will_receive=0x7f130473;

        public static final int lb_downloading_ellipses_x_percent=0x7f130474;

        public static final int lb_downloading_x=0x7f130475;

        public static final int lb_downloading_x_files=0x7f130476;

        public static final int lb_downloading_x_percent=0x7f130477;

        public static final int lb_downloads=0x7f130478;

        public static final int lb_downloads_complete=0x7f130479;

        public static final int lb_downloads_started=0x7f13047a;

        public static final int lb_draft=0x7f13047b;

        public static final int lb_draft_saved=0x7f13047c;

        public static final int lb_draft_saved_with_errors=0x7f13047d;

        public static final int lb_drafts=0x7f13047e;

        public static final int lb_drum_kit=0x7f13047f;

        public static final int lb_dsa=0x7f130480;

        public static final int lb_duo_or_group=0x7f130481;

        public static final int lb_duration=0x7f130482;

        public static final int lb_duration_range=0x7f130483;

        public static final int lb_earned=0x7f130484;

        public static final int lb_earnigns=0x7f130485;

        public static final int lb_edit=0x7f130486;

        public static final int lb_edit_album=0x7f130487;

        public static final int lb_edit_artist=0x7f130488;

        public static final int lb_edit_artwork=0x7f130489;

        public static final int lb_edit_asset=0x7f13048a;

        public static final int lb_edit_avatar=0x7f13048b;

        public static final int lb_edit_caption=0x7f13048c;

        public static final int lb_edit_collaborator=0x7f13048d;

        public static final int lb_edit_connection=0x7f13048e;

        public static final int lb_edit_contract=0x7f13048f;

        public static final int lb_edit_contributor=0x7f130490;

        public static final int lb_edit_coupon=0x7f130491;

        public static final int lb_edit_coupon_code=0x7f130492;

        public static final int lb_edit_cover_art=0x7f130493;

        public static final int lb_edit_details=0x7f130494;

        public static final int lb_edit_discount=0x7f130495;

        public static final int lb_edit_license=0x7f130496;

        public static final int lb_edit_lyrics=0x7f130497;

        public static final int lb_edit_my_role=0x7f130498;

        public static final int lb_edit_photo=0x7f130499;

        public static final int lb_edit_playlist=0x7f13049a;

        public static final int lb_edit_release=0x7f13049b;

        public static final int lb_edit_sample_loop=0x7f13049c;

        public static final int lb_edit_submission=0x7f13049d;

        public static final int lb_edit_thumbnail=0x7f13049e;

        public static final int lb_edit_track=0x7f13049f;

        public static final int lb_edit_track_list=0x7f1304a0;

        public static final int lb_edit_track_list_details=0x7f1304a1;

        public static final int lb_edit_track_submission=0x7f1304a2;

        public static final int lb_edit_video=0x7f1304a3;

        public static final int lb_edit_voice_tag=0x7f1304a4;

        public static final int lb_edit_writer=0x7f1304a5;

        public static final int lb_elements_selected=0x7f1304a6;

        public static final int lb_eligible=0x7f1304a7;

        public static final int lb_email=0x7f1304a8;

        public static final int lb_email_address=0x7f1304a9;

        public static final int lb_email_marketing=0x7f1304aa;

        public static final int lb_email_or_username=0x7f1304ab;

        public static final int lb_email_username=0x7f1304ac;

        public static final int lb_email_verification_required=0x7f1304ad;

        public static final int lb_enable=0x7f1304ae;

        public static final int lb_enable_auto_renew=0x7f1304af;

        public static final int lb_enable_content_id_fingerprinting=0x7f1304b0;

        public static final int lb_enabled=0x7f1304b1;

        public static final int lb_enabled_qm=0x7f1304b2;

        public static final int lb_enabling_content_id_fingerprinting=0x7f1304b3;

        public static final int lb_enalbe_make_offer_only_for_exclusive=0x7f1304b4;

        public static final int lb_encoding_failed=0x7f1304b5;

        public static final int lb_ending_today=0x7f1304b6;

        public static final int lb_energies=0x7f1304b7;

        public static final int lb_energy=0x7f1304b8;

        public static final int lb_energy_variations=0x7f1304b9;

        public static final int lb_engagements=0x7f1304ba;

        public static final int lb_engineer=0x7f1304bb;

        public static final int lb_enter_custom_value=0x7f1304bc;

        public static final int lb_enter_optional_description=0x7f1304bd;

        public static final int lb_enter_playlist_tags=0x7f1304be;

        public static final int lb_enter_your_playlist_title=0x7f1304bf;

        public static final int lb_error=0x7f1304c0;

        public static final int lb_error_empty_lyric=0x7f1304c1;

        public static final int lb_error_empty_message=0x7f1304c2;

        public static final int lb_errors=0x7f1304c3;

        public static final int lb_estimated_fulfillment=0x7f1304c4;

        public static final int lb_exact_match=0x7f1304c5;

        public static final int lb_example_abbreviation_x=0x7f1304c6;

        public static final int lb_exclude_from_bulk_discounts=0x7f1304c7;

        public static final int lb_excluded_from_bulk_discounts_qm=0x7f1304c8;

        public static final int lb_exclusive=0x7f1304c9;

        public static final int lb_exclusive_contract=0x7f1304ca;

        public static final int lb_exclusive_features=0x7f1304cb;

        public static final int lb_exclusive_licenses=0x7f1304cc;

        public static final int lb_exp_x=0x7f1304cd;

        public static final int lb_expand_earning_potential=0x7f1304ce;

        public static final int lb_expiration_date=0x7f1304cf;

        public static final int lb_expire_date_coma_value=0x7f1304d0;

        public static final int lb_expired=0x7f1304d1;

        public static final int lb_expires=0x7f1304d2;

        public static final int lb_expires_in=0x7f1304d3;

        public static final int lb_expires_on=0x7f1304d4;

        public static final int lb_expires_on_x=0x7f1304d5;

        public static final int lb_expiring=0x7f1304d6;

        public static final int lb_explicit=0x7f1304d7;

        public static final int lb_explicit_sheet_accept_action=0x7f1304d8;

        public static final int lb_explicit_sheet_reject_action=0x7f1304d9;

        public static final int lb_explicit_sheet_title=0x7f1304da;

        public static final int lb_explore=0x7f1304db;

        public static final int lb_explore_beats=0x7f1304dc;

        public static final int lb_explore_feed=0x7f1304dd;

        public static final int lb_export=0x7f1304de;

        public static final int lb_export_as_pdf=0x7f1304df;

        public static final int lb_export_file=0x7f1304e0;

        public static final int lb_export_files=0x7f1304e1;

        public static final int lb_extra=0x7f1304e2;

        public static final int lb_extra_files=0x7f1304e3;

        public static final int lb_facebook=0x7f1304e4;

        public static final int lb_facebook_fingerprinting=0x7f1304e5;

        public static final int lb_facebook_fingerprinting_monetization_program=0x7f1304e6;

        public static final int lb_facebook_fingerprinting_monetization_program_active=0x7f1304e7;

        public static final int lb_facebook_fingerprinting_monetization_program_processing=0x7f1304e8;

        public static final int lb_failed=0x7f1304e9;

        public static final int lb_failure=0x7f1304ea;

        public static final int lb_fans=0x7f1304eb;

        public static final int lb_favorites=0x7f1304ec;

        public static final int lb_feature=0x7f1304ed;

        public static final int lb_feature_album=0x7f1304ee;

        public static final int lb_feature_license=0x7f1304ef;

        public static final int lb_feature_list=0x7f1304f0;

        public static final int lb_feature_profile_page=0x7f1304f1;

        public static final int lb_feature_sound_kit=0x7f1304f2;

        public static final int lb_feature_track=0x7f1304f3;

        public static final int lb_feature_video=0x7f1304f4;

        public static final int lb_featured=0x7f1304f5;

        public static final int lb_featured_artists=0x7f1304f6;

        public static final int lb_featured_my_galvoto_profile=0x7f1304f7;

        public static final int lb_featured_my_galvoto_profile_page=0x7f1304f8;

        public static final int lb_featured_performer=0x7f1304f9;

        public static final int lb_featured_playlists=0x7f1304fa;

        public static final int lb_featured_track=0x7f1304fb;

        public static final int lb_featuring=0x7f1304fc;

        public static final int lb_fee=0x7f1304fd;

        public static final int lb_feed=0x7f1304fe;

        public static final int lb_feed_format=0x7f1304ff;

        public static final int lb_feed_type=0x7f130500;

        public static final int lb_female=0x7f130501;

        public static final int lb_file=0x7f130502;

        public static final int lb_file_for_download=0x7f130503;

        public static final int lb_file_not_found=0x7f130504;

        public static final int lb_file_type=0x7f130505;

        public static final int lb_file_uploaded=0x7f130506;

        public static final int lb_files=0x7f130507;

        public static final int lb_files_to_deliver=0x7f130508;

        public static final int lb_fill_out=0x7f130509;

        public static final int lb_fill_out_track=0x7f13050a;

        public static final int lb_fill_requirements_enable_content_id_fingerprinting=0x7f13050b;

        public static final int lb_filled=0x7f13050c;

        public static final int lb_filter_by=0x7f13050d;

        public static final int lb_filter_status=0x7f13050e;

        public static final int lb_filtering_by=0x7f13050f;

        public static final int lb_filters=0x7f130510;

        public static final int lb_filters_sales_on=0x7f130511;

        public static final int lb_finalize_campaign=0x7f130512;

        public static final int lb_finalized=0x7f130513;

        public static final int lb_finances=0x7f130514;

        public static final int lb_find_a_x=0x7f130515;

        public static final int lb_find_an_x=0x7f130516;

        public static final int lb_find_me_on=0x7f130517;

        public static final int lb_find_track=0x7f130518;

        public static final int lb_finish=0x7f130519;

        public static final int lb_finish_later=0x7f13051a;

        public static final int lb_finish_setup=0x7f13051b;

        public static final int lb_finish_submission=0x7f13051c;

        public static final int lb_finish_your_drafts=0x7f13051d;

        public static final int lb_finish_your_profile=0x7f13051e;

        public static final int lb_first_name=0x7f13051f;

        public static final int lb_first_name_hint=0x7f130520;

        public static final int lb_first_to_share_impression=0x7f130521;

        public static final int lb_follow=0x7f130522;

        public static final int lb_follow_all=0x7f130523;

        public static final int lb_follow_me_on_social_media=0x7f130524;

        public static final int lb_follow_on_x=0x7f130525;

        public static final int lb_follow_the_instructions=0x7f130526;

        public static final int lb_follower=0x7f130527;

        public static final int lb_followers=0x7f130528;

        public static final int lb_followers_gained_description1=0x7f130529;

        public static final int lb_followers_gained_description2=0x7f13052a;

        public static final int lb_following=0x7f13052b;

        public static final int lb_following_playlists=0x7f13052c;

        public static final int lb_follows=0x7f13052d;

        public static final int lb_for_only_x_monthly=0x7f13052e;

        public static final int lb_for_x_percent_publishing_of_coma=0x7f13052f;

        public static final int lb_for_you=0x7f130530;

        public static final int lb_forgot_password=0x7f130531;

        public static final int lb_four_syllable_amount=0x7f130532;

        public static final int lb_free=0x7f130533;

        public static final int lb_free_beats=0x7f130534;

        public static final int lb_free_contract=0x7f130535;

        public static final int lb_free_download=0x7f130536;

        public static final int lb_free_download_disabled=0x7f130537;

        public static final int lb_free_download_enabled=0x7f130538;

        public static final int lb_free_download_options=0x7f130539;

        public static final int lb_free_downloads=0x7f13053a;

        public static final int lb_free_plan=0x7f13053b;

        public static final int lb_free_sample_download=0x7f13053c;

        public static final int lb_free_with_x=0x7f13053d;

        public static final int lb_frequently_asked_questions=0x7f13053e;

        public static final int lb_from=0x7f13053f;

        public static final int lb_from_day_at_time=0x7f130540;

        public static final int lb_fulfilled=0x7f130541;

        public static final int lb_fulfillment=0x7f130542;

        public static final int lb_fulfillment_id=0x7f130543;

        public static final int lb_full_match=0x7f130544;

        public static final int lb_full_phone=0x7f130545;

        public static final int lb_future_rel=0x7f130546;

        public static final int lb_future_release=0x7f130547;

        public static final int lb_gender=0x7f130548;

        public static final int lb_general_information=0x7f130549;

        public static final int lb_generating_hls=0x7f13054a;

        public static final int lb_generating_mp3=0x7f13054b;

        public static final int lb_generating_preview=0x7f13054c;

        public static final int lb_generating_stream_file=0x7f13054d;

        public static final int lb_genre=0x7f13054e;

        public static final int lb_genres=0x7f13054f;

        public static final int lb_get=0x7f130550;

        public static final int lb_get_galvoto_plus_for_x_month=0x7f130551;

        public static final int lb_get_in=0x7f130552;

        public static final int lb_get_it_for_free=0x7f130553;

        public static final int lb_get_started=0x7f130554;

        public static final int lb_get_started_now=0x7f130555;

        public static final int lb_get_started_with_voloco=0x7f130556;

        public static final int lb_get_valid_id=0x7f130557;

        public static final int lb_global_love=0x7f130558;

        public static final int lb_go_back=0x7f130559;

        public static final int lb_go_back_to_my_cart=0x7f13055a;

        public static final int lb_go_professional=0x7f13055b;

        public static final int lb_go_to_album=0x7f13055c;

        public static final int lb_go_to_artist=0x7f13055d;

        public static final int lb_go_to_fans=0x7f13055e;

        public static final int lb_go_to_files=0x7f13055f;

        public static final int lb_go_to_negotiation=0x7f130560;

        public static final int lb_go_to_photo=0x7f130561;

        public static final int lb_go_to_playlist=0x7f130562;

        public static final int lb_go_to_publishing=0x7f130563;

        public static final int lb_go_to_sound_kit=0x7f130564;

        public static final int lb_go_to_track=0x7f130565;

        public static final int lb_go_to_video=0x7f130566;

        public static final int lb_good_afternoon_x=0x7f130567;

        public static final int lb_good_evening_x=0x7f130568;

        public static final int lb_good_morning_x=0x7f130569;

        public static final int lb_google=0x7f13056a;

        public static final int lb_got_it=0x7f13056b;

        public static final int lb_got_promo_code_qmark=0x7f13056c;

        public static final int lb_gross=0x7f13056d;

        public static final int lb_gross_earnings=0x7f13056e;

        public static final int lb_guest=0x7f13056f;

        public static final int lb_has_explicit_content=0x7f130570;

        public static final int lb_hash_suggest_tag=0x7f130571;

        public static final int lb_hashtag_impact=0x7f130572;

        public static final int lb_help=0x7f130573;

        public static final int lb_here=0x7f130574;

        public static final int lb_hide=0x7f130575;

        public static final int lb_hide_full_metadata=0x7f130576;

        public static final int lb_hide_post=0x7f130577;

        public static final int lb_hide_usage_terms=0x7f130578;

        public static final int lb_hide_x_replies=0x7f130579;

        public static final int lb_hide_x_reply=0x7f13057a;

        public static final int lb_high_quality_wav_mp3=0x7f13057b;

        public static final int lb_history=0x7f13057c;

        public static final int lb_hours_initial=0x7f13057d;

        public static final int lb_how_collaborators_work_in_galvoto_distribution=0x7f13057e;

        public static final int lb_how_do_i_access_my_money=0x7f13057f;

        public static final int lb_how_do_i_find_my_id_qmark=0x7f130580;

        public static final int lb_how_to_use_it=0x7f130581;

        public static final int lb_i_have_a_spotify_account=0x7f130582;

        public static final int lb_i_have_an_apple_music_account=0x7f130583;

        public static final int lb_id_verification=0x7f130584;

        public static final int lb_identifiers=0x7f130585;

        public static final int lb_identity_verification_failed=0x7f130586;

        public static final int lb_identity_verification_in_progress=0x7f130587;

        public static final int lb_identity_verified_successfully=0x7f130588;

        public static final int lb_if_you_discard_all_changes_will_be_lost=0x7f130589;

        public static final int lb_image=0x7f13058a;

        public static final int lb_immediately=0x7f13058b;

        public static final int lb_impact=0x7f13058c;

        public static final int lb_implicit_banner_action=0x7f13058d;

        public static final int lb_implicit_banner_title=0x7f13058e;

        public static final int lb_import=0x7f13058f;

        public static final int lb_import_file_from_url=0x7f130590;

        public static final int lb_important_distribution_update=0x7f130591;

        public static final int lb_important_thing_about_tracks=0x7f130592;

        public static final int lb_impressions=0x7f130593;

        public static final int lb_imro_application=0x7f130594;

        public static final int lb_imro_notifications=0x7f130595;

        public static final int lb_in_app_notifications_short=0x7f130596;

        public static final int lb_in_cart=0x7f130597;

        public static final int lb_in_progress=0x7f130598;

        public static final int lb_in_queue=0x7f130599;

        public static final int lb_in_review=0x7f13059a;

        public static final int lb_inactive=0x7f13059b;

        public static final int lb_include_in=0x7f13059c;

        public static final int lb_included_in=0x7f13059d;

        public static final int lb_including_x_license=0x7f13059e;

        public static final int lb_increased_by_x=0x7f13059f;

        public static final int lb_individual=0x7f1305a0;

        public static final int lb_info=0x7f1305a1;

        public static final int lb_info_about_on_hold=0x7f1305a2;

        public static final int lb_information=0x7f1305a3;

        public static final int lb_init_time=0x7f1305a4;

        public static final int lb_instagram=0x7f1305a5;

        public static final int lb_instrument=0x7f1305a6;

        public static final int lb_instruments=0x7f1305a7;

        public static final int lb_instruments_and_vocals=0x7f1305a8;

        public static final int lb_interaction=0x7f1305a9;

        public static final int lb_interactions=0x7f1305aa;

        public static final int lb_invalid_asset=0x7f1305ab;

        public static final int lb_invalid_money_value=0x7f1305ac;

        public static final int lb_invalid_percentage_value=0x7f1305ad;

        public static final int lb_invitations_received=0x7f1305ae;

        public static final int lb_invitations_sent=0x7f1305af;

        public static final int lb_invite=0x7f1305b0;

        public static final int lb_invited=0x7f1305b1;

        public static final int lb_invited_playlister=0x7f1305b2;

        public static final int lb_invites_received=0x7f1305b3;

        public static final int lb_invoice=0x7f1305b4;

        public static final int lb_invoice_amount=0x7f1305b5;

        public static final int lb_invoice_date=0x7f1305b6;

        public static final int lb_invoice_id=0x7f1305b7;

        public static final int lb_invoice_number=0x7f1305b8;

        public static final int lb_ios=0x7f1305b9;

        public static final int lb_ipi_number=0x7f1305ba;

        public static final int lb_is_added_to_cart_price=0x7f1305bb;

        public static final int lb_is_beneficial_owner_business=0x7f1305bc;

        public static final int lb_is_legal_representative_of_the_business=0x7f1305bd;

        public static final int lb_isrc=0x7f1305be;

        public static final int lb_isrc_number=0x7f1305bf;

        public static final int lb_iswc=0x7f1305c0;

        public static final int lb_it_has_explicit_content=0x7f1305c1;

        public static final int lb_it_is_a_cover_song=0x7f1305c2;

        public static final int lb_item=0x7f1305c3;

        public static final int lb_item_added_to_cart=0x7f1305c4;

        public static final int lb_item_license_changed=0x7f1305c5;

        public static final int lb_item_no_longer_available=0x7f1305c6;

        public static final int lb_item_published_alert_system_push_disabled_title=0x7f1305c7;

        public static final int lb_items_sold=0x7f1305c8;

        public static final int lb_jcb_card_brand=0x7f1305c9;

        public static final int lb_just_now=0x7f1305ca;

        public static final int lb_keep_going=0x7f1305cb;

        public static final int lb_key=0x7f1305cc;

        public static final int lb_key_and_bpm=0x7f1305cd;

        public static final int lb_keys=0x7f1305ce;

        public static final int lb_label_name=0x7f1305cf;

        public static final int lb_language=0x7f1305d0;

        public static final int lb_language_and_currency=0x7f1305d1;

        public static final int lb_language_and_currency_description=0x7f1305d2;

        public static final int lb_last_edited=0x7f1305d3;

        public static final int lb_last_month=0x7f1305d4;

        public static final int lb_last_name=0x7f1305d5;

        public static final int lb_last_name_hint=0x7f1305d6;

        public static final int lb_last_searches=0x7f1305d7;

        public static final int lb_last_transactions=0x7f1305d8;

        public static final int lb_last_update=0x7f1305d9;

        public static final int lb_last_update_date=0x7f1305da;

        public static final int lb_last_week=0x7f1305db;

        public static final int lb_last_x_days=0x7f1305dc;

        public static final int lb_last_x_months=0x7f1305dd;

        public static final int lb_last_year=0x7f1305de;

        public static final int lb_latest=0x7f1305df;

        public static final int lb_latest_sales=0x7f1305e0;

        public static final int lb_latest_transactions=0x7f1305e1;

        public static final int lb_learn_more=0x7f1305e2;

        public static final int lb_lease_agreement=0x7f1305e3;

        public static final int lb_lease_key_features=0x7f1305e4;

        public static final int lb_less_than=0x7f1305e5;

        public static final int lb_let_go=0x7f1305e6;

        public static final int lb_let_me_explore_studio=0x7f1305e7;

        public static final int lb_lets_go_exclamation=0x7f1305e8;

        public static final int lb_lets_go_professional=0x7f1305e9;

        public static final int lb_license=0x7f1305ea;

        public static final int lb_license_name=0x7f1305eb;

        public static final int lb_license_preview=0x7f1305ec;

        public static final int lb_license_price=0x7f1305ed;

        public static final int lb_licenses=0x7f1305ee;

        public static final int lb_licenses_and_availability=0x7f1305ef;

        public static final int lb_licenses_and_contracts=0x7f1305f0;

        public static final int lb_licenses_and_services=0x7f1305f1;

        public static final int lb_licenses_from_x=0x7f1305f2;

        public static final int lb_light=0x7f1305f3;

        public static final int lb_like=0x7f1305f4;

        public static final int lb_liked=0x7f1305f5;

        public static final int lb_likes=0x7f1305f6;

        public static final int lb_link_to_download=0x7f1305f7;

        public static final int lb_link_url=0x7f1305f8;

        public static final int lb_listener=0x7f1305f9;

        public static final int lb_listeners=0x7f1305fa;

        public static final int lb_live_performance=0x7f1305fb;

        public static final int lb_loading=0x7f1305fc;

        public static final int lb_local_time=0x7f1305fd;

        public static final int lb_location=0x7f1305fe;

        public static final int lb_location_placeholder=0x7f1305ff;

        public static final int lb_log_in=0x7f130600;

        public static final int lb_log_out_of_all_sessions=0x7f130601;

        public static final int lb_login=0x7f130602;

        public static final int lb_login_sessions=0x7f130603;

        public static final int lb_logout=0x7f130604;

        public static final int lb_logout_from_all_devices=0x7f130605;

        public static final int lb_logout_from_device=0x7f130606;

        public static final int lb_loop_kit=0x7f130607;

        public static final int lb_loop_sample=0x7f130608;

        public static final int lb_loops_and_samples=0x7f130609;



        public static final int txt_payments_connected_paypal         = 2131955899;
        public static final int txt_payments_connect_stripe           = 2131955897;
        public static final int txt_payments_connect_paypal           = 2131955896;
        public static final int txt_payments_connected_galvoto_pay  = 2131955898;
        public static final int txt_payments_connected_stripe         = 2131955900;
        public static final int txt_payout_account_required_description = 2131955901;
        public static final int txt_paypal_connect_email              = 2131955902;
        public static final int txt_paypal_connect_message            = 2131955903;
        public static final int txt_paypal_connected_message          = 2131955904;
        public static final int txt_paypal_error                      = 2131955905;
        public static final int txt_pending_date_left                 = 2131955906;
        public static final int txt_percentage_between_x_x            = 2131955907;
        public static final int txt_pex_upload_url_description        = 2131955908;
        public static final int txt_playlist_description              = 2131955909;
        public static final int txt_please_dont_use_another_artists_name = 2131955910;
        public static final int txt_please_sign_in_order_to_load_data = 2131955911;
        public static final int txt_please_try_again                  = 2131955912;
        public static final int txt_please_upload_audio_file          = 2131955913;
        public static final int txt_please_upload_download_file       = 2131955914;
        public static final int txt_please_upload_download_file_and_audio_file = 2131955915;
        public static final int txt_please_wait_for_upload            = 2131955916;
        public static final int txt_popup_description                 = 2131955917;
        public static final int txt_post_hidden                       = 2131955918;
        public static final int txt_pre_order_and_release_date_rule   = 2131955919;
        public static final int txt_preferences_successfully_saved    = 2131955920;
        public static final int txt_price_for_item                    = 2131955921;
        public static final int txt_prices_may_change_footnote        = 2131955922;
        public static final int txt_privacy_policy_subtitle           = 2131955923;
        public static final int txt_private_album_visibility_description = 2131955924;
        public static final int txt_private_sound_kit_visibility_description = 2131955925;
        public static final int txt_private_track                     = 2131955926;
        public static final int txt_private_track_visibility_description = 2131955927;
        public static final int txt_private_tracklist_visibility_description = 2131955928;
        public static final int txt_pro_kit_carousel                  = 2131955929;
        public static final int txt_pro_kit_description               = 2131955930;
        public static final int txt_pro_kit_header_description        = 2131955931;
        public static final int txt_pro_kit_header_title              = 2131955932;
        public static final int txt_pro_kit_subscription_advantage_1  = 2131955933;
        public static final int txt_pro_kit_subscription_advantage_2  = 2131955934;
        public static final int txt_pro_kit_subscription_advantage_description_1_x = 2131955935;
        public static final int txt_pro_kit_subscription_advantage_description_2 = 2131955936;
        public static final int txt_pro_kits_activation               = 2131955937;
        public static final int txt_pro_kits_enabled_free_licenses_disabled = 2131955938;
        public static final int txt_processing_items_eligibility      = 2131955939;
        public static final int txt_producer_track_uploaded_title     = 2131955940;
        public static final int txt_producer_tracks_uploaded_description1 = 2131955941;
        public static final int txt_producer_tracks_uploaded_description2 = 2131955942;
        public static final int txt_producer_tracks_uploaded_title    = 2131955943;
        public static final int txt_professional_name_info            = 2131955944;
        public static final int txt_profile_informations_subtitle     = 2131955945;
        public static final int txt_profit_share_form_description     = 2131955946;
        public static final int txt_promote_add_payment_method        = 2131955947;
        public static final int txt_promote_creation_accept_terms_conditions = 2131955948;
        public static final int txt_promote_credits                   = 2131955949;
        public static final int txt_promote_non_refundable_read_refund_policy = 2131955950;
        public static final int txt_promote_onboarding_1st_description = 2131955951;
        public static final int txt_promote_onboarding_1st_title      = 2131955952;
        public static final int txt_promote_onboarding_2nd_description = 2131955953;
        public static final int txt_promote_onboarding_2nd_title      = 2131955954;
        public static final int txt_promote_onboarding_3rd_description = 2131955955;
        public static final int txt_promote_onboarding_3rd_title      = 2131955956;
        public static final int txt_promote_onboarding_4th_description = 2131955957;
        public static final int txt_promote_onboarding_4th_title      = 2131955958;
        public static final int txt_promote_pending_balance           = 2131955959;
        public static final int txt_public_album_visibility_description = 2131955960;
        public static final int txt_public_sound_kit_visibility_description = 2131955961;
        public static final int txt_public_track_visibility_description = 2131955962;
        public static final int txt_public_tracklist_visibility_description = 2131955963;
        public static final int txt_publish_sound_kit                 = 2131955964;
        public static final int txt_publish_track                     = 2131955965;
        public static final int txt_publishing_Industry_leading_services = 2131955966;
        public static final int txt_publishing_approved               = 2131955967;
        public static final int txt_publishing_coverage               = 2131955968;
        public static final int txt_publishing_designed_flexibility   = 2131955969;
        public static final int txt_publishing_free_enrollment        = 2131955970;
        public static final int txt_publishing_header_info            = 2131955971;
        public static final int txt_publishing_header_upgrade_info    = 2131955972;
        public static final int txt_publishing_intro_1                = 2131955973;
        public static final int txt_publishing_intro_2                = 2131955974;
        public static final int txt_publishing_intro_3                = 2131955975;
        public static final int txt_publishing_intro_4                = 2131955976;
        public static final int txt_publishing_ipi_number             = 2131955977;
        public static final int txt_publishing_maximize_royalties     = 2131955978;
        public static final int txt_publishing_media_kit_description  = 2131955979;
        public static final int txt_publishing_media_kit_download_description = 2131955980;
        public static final int txt_publishing_media_kit_image_text   = 2131955981;
        public static final int txt_publishing_no_search_placeholder_description = 2131955982;
        public static final int txt_publishing_not_available_trial    = 2131955983;
        public static final int txt_publishing_pro_info               = 2131955984;
        public static final int txt_publishing_search_placeholder_description = 2131955985;
        public static final int txt_publishing_search_placeholder_title = 2131955986;
        public static final int txt_publishing_share_form_description = 2131955987;
        public static final int txt_publishing_status_id_under_review = 2131955988;
        public static final int txt_publishing_track_search           = 2131955989;
        public static final int txt_publishing_track_search_no_results_message = 2131955990;
        public static final int txt_publishing_veriff_description     = 2131955991;
        public static final int txt_publishing_veriff_id_terms        = 2131955992;
        public static final int txt_publishing_veriff_view_list_ids   = 2131955993;
        public static final int txt_purchase_license_agreement        = 2131955994;
        public static final int txt_push_notifications_disabled_description = 2131955995;
        public static final int txt_rate_us_description               = 2131955996;
        public static final int txt_read_accept_publishing_part_1     = 2131955997;
        public static final int txt_read_accept_publishing_part_2     = 2131955998;
        public static final int txt_ready_to_hear_amazing_beats       = 2131955999;
        public static final int txt_reason_to_cancel_deal             = 2131956000;
        public static final int txt_receipt_voloco_file_details       = 2131956001;
        public static final int txt_recover_password_info             = 2131956002;
        public static final int txt_related_videos                    = 2131956003;
        public static final int txt_related_videos_info               = 2131956004;
        public static final int txt_remove_phone_number               = 2131956005;
        public static final int txt_reposted_this_album               = 2131956006;
        public static final int txt_reposted_this_album_dateless      = 2131956007;
        public static final int txt_reposted_this_sound_kit           = 2131956008;
        public static final int txt_reposted_this_sound_kit_dateless  = 2131956009;
        public static final int txt_reposted_this_track               = 2131956010;
        public static final int txt_reposted_this_track_dateless      = 2131956011;
        public static final int txt_require_producer_status           = 2131956012;
        public static final int txt_resend_collaboration_success      = 2131956013;
        public static final int txt_reuse_login_description           = 2131956014;
        public static final int txt_reuse_login_title                 = 2131956015;
        public static final int txt_right_scan_creation_success_description = 2131956016;
        public static final int txt_right_scan_creation_success_title = 2131956017;
        public static final int txt_select_billing_agreement          = 2131956018;
        public static final int txt_select_tags_interest_you          = 2131956019;
        public static final int txt_selection_download_empty          = 2131956020;
        public static final int txt_selection_edition_empty           = 2131956021;
        public static final int txt_selling_preferences_licenses_info = 2131956022;
        public static final int txt_selling_preferences_licenses_info_album_no_action = 2131956023;
        public static final int txt_selling_preferences_licenses_info_no_action = 2131956024;
        public static final int txt_selling_preferences_licenses_info_st0 = 2131956025;
        public static final int txt_selling_preferences_licenses_info_st2 = 2131956026;
        public static final int txt_server_error_message              = 2131956027;
        public static final int txt_service_fee_info                  = 2131956028;
        public static final int txt_session_revoked_successfully      = 2131956029;
        public static final int txt_set_coupon_code_expiration        = 2131956030;
        public static final int txt_set_up_authenticator_alternative  = 2131956031;
        public static final int txt_set_up_authenticator_app_description = 2131956032;
        public static final int txt_set_up_authenticator_app_title    = 2131956033;
        public static final int txt_set_up_via_text_message_description = 2131956034;
        public static final int txt_set_your_licenses_subtitle        = 2131956035;
        public static final int txt_setup_pricing_of_your_album       = 2131956036;
        public static final int txt_setup_pricing_of_your_track       = 2131956037;
        public static final int txt_shipping_address_subtitle         = 2131956038;
        public static final int txt_shipping_info                     = 2131956039;
        public static final int txt_sign_agreement_header_imro        = 2131956040;
        public static final int txt_sign_agreement_header_ipi         = 2131956041;
        public static final int txt_single_release_track_name_rule    = 2131956042;
        public static final int txt_single_to_album_conversion_adding_4th_track = 2131956043;
        public static final int txt_single_tracks_info                = 2131956044;
        public static final int txt_skip_billing_step                 = 2131956045;
        public static final int txt_skip_payment_connections_message  = 2131956046;
        public static final int txt_sms_authentication_enabled        = 2131956047;
        public static final int txt_social_links_subtitle             = 2131956048;
        public static final int txt_social_logins_subtitle            = 2131956049;
        public static final int txt_social_media_links_info           = 2131956050;
        public static final int txt_something_went_wrong              = 2131956051;
        public static final int txt_song_album_type_description       = 2131956052;
        public static final int txt_songs_started_description         = 2131956053;
        public static final int txt_sound_kit_create_files_description = 2131956054;
        public static final int txt_sound_kit_published_successfully  = 2131956055;
        public static final int txt_sound_kit_upload_first_instruction = 2131956056;
        public static final int txt_soundcloud_login                  = 2131956057;
        public static final int txt_soundcloud_message                = 2131956058;
        public static final int txt_soundcloud_title                  = 2131956059;
        public static final int txt_spotify_apple_name_no_match       = 2131956060;
        public static final int txt_ssn_id_equivalent_info            = 2131956061;
        public static final int txt_storage_permissions_denied        = 2131956062;
        public static final int txt_storage_permissions_required      = 2131956063;
        public static final int txt_stripe_connect_message            = 2131956064;
        public static final int txt_stripe_connected_message          = 2131956065;
        public static final int txt_submit_all_publishing_tracks_description = 2131956066;
        public static final int txt_submit_all_publishing_tracks_header = 2131956067;
        public static final int txt_submit_track_acknowledge          = 2131956068;
        public static final int txt_submit_tracks                     = 2131956069;
        public static final int txt_subscribe_creators_description    = 2131956070;
        public static final int txt_subscription_automatically_renew_on_x = 2131956071;
        public static final int txt_subscription_expires_on_x          = 2131956072;
        public static final int txt_subscription_managed_via_android   = 2131956073;
        public static final int txt_subscription_managed_via_ios      = 2131956074;
        public static final int txt_subscription_managed_via_web       = 2131956075;
        public static final int txt_subscription_restored_description = 2131956076;
        public static final int txt_subscription_you_can_renew_here    = 2131956077;
        public static final int txt_support_galvoto_email           = 2131956078;
        public static final int txt_swap_new_experience               = 2131956079;
        public static final int txt_tag_already_exists                = 2131956080;
        public static final int txt_tags_info                         = 2131956081;
        public static final int txt_take_down_request_emitted_to_all_stores = 2131956082;
        public static final int txt_take_down_request_emitted_to_selected_stores = 2131956083;
        public static final int txt_taxes_per_day_tooltip             = 2131956084;
        public static final int txt_terms_and_conditions              = 2131956085;
        public static final int txt_terms_and_conditions_and_privacy  = 2131956086;
        public static final int txt_terms_of_service_subtitle         = 2131956087;
        public static final int txt_terms_verify_identity             = 2131956088;
        public static final int txt_territory_country                 = 2131956089;
        public static final int txt_territory_state_or_province       = 2131956090;
        public static final int txt_text_copied_clipboard             = 2131956091;
        public static final int txt_there_is_no_comments              = 2131956092;
        public static final int txt_this_album_was_previously_attached = 2131956093;
        public static final int txt_this_sound_kit_was_previously_attached = 2131956094;
        public static final int txt_this_track_was_previously_attached = 2131956095;
        public static final int txt_title_ai_info                     = 2131956096;
        public static final int txt_to_withdraw                       = 2131956097;
        public static final int txt_top_beat_description              = 2131956098;
        public static final int txt_total_balance                     = 2131956099;
        public static final int txt_track_added_x                     = 2131956100;
        public static final int txt_track_being_processed             = 2131956101;
        public static final int txt_track_contains_samples            = 2131956102;
        public static final int txt_track_exclusive_contract          = 2131956103;
        public static final int txt_track_files_upload_header         = 2131956104;
        public static final int txt_track_finish_description          = 2131956105;
        public static final int txt_track_has_3rd_party_samples       = 2131956106;
        public static final int txt_track_has_collaborators           = 2131956107;
        public static final int txt_track_info_description            = 2131956108;
        public static final int txt_track_lyrics_description          = 2131956109;
        public static final int txt_track_metadata_description        = 2131956110;
        public static final int txt_track_name_blank                  = 2131956111;
        public static final int txt_track_non_exclusive_contract      = 2131956112;
        public static final int txt_track_not_found                   = 2131956113;
        public static final int txt_track_only_with_exclusive_license = 2131956114;
        public static final int txt_track_published_successfully      = 2131956115;
        public static final int txt_track_steams_url                  = 2131956116;
        public static final int txt_track_without_license            = 2131956117;
        public static final int txt_track_without_licenses            = 2131956118;
        public static final int txt_tracklists_blazer_player          = 2131956119;
        public static final int txt_tracklists_profile                = 2131956120;
        public static final int txt_tracks_selection_alert_x_x        = 2131956121;
        public static final int txt_tracks_selection_confirmed        = 2131956122;
        public static final int txt_transparency_about_taxes          = 2131956123;
        public static final int txt_try_tapping_another_keyword       = 2131956124;
        public static final int txt_try_typing_another_keyword        = 2131956125;
        public static final int txt_type_lyrics                       = 2131956126;
        public static final int txt_type_of_publishing_agreement_qm   = 2131956127;
        public static final int txt_unauthorized_error                = 2131956128;
        public static final int txt_unfollow_info_x                   = 2131956129;
        public static final int txt_unlisted_album_visibility_description = 2131956130;
        public static final int txt_unlisted_sound_kit_visibility_description = 2131956131;
        public static final int txt_unlisted_track_visibility_description = 2131956132;
        public static final int txt_unlock_free_download              = 2131956133;
        public static final int txt_unlocked_free_download            = 2131956134;
        public static final int txt_unsubscribe_info                  = 2131956135;
        public static final int txt_upc_description_1                 = 2131956136;
        public static final int txt_upc_description_2                 = 2131956137;
        public static final int txt_upc_error_validation_message      = 2131956138;
        public static final int txt_update_collaborators              = 2131956139;
        public static final int txt_update_default_license_price      = 2131956140;
        public static final int txt_update_your_billing_address       = 2131956141;
        public static final int txt_upgrade_beat_id                   = 2131956142;
        public static final int txt_upgrade_customers_and_fans        = 2131956143;
        public static final int txt_upgrade_discounts                 = 2131956144;
        public static final int txt_upgrade_pro_kit_description_x     = 2131956145;
        public static final int txt_upgrade_pro_page                  = 2131956146;
        public static final int txt_upgrade_producer_to_unlock_feature_p1 = 2131956147;
        public static final int txt_upgrade_producer_to_unlock_feature_p2 = 2131956148;
        public static final int txt_upgrade_sales                     = 2131956149;
        public static final int txt_upgrade_sound_kits                = 2131956150;
        public static final int txt_upgrade_stats                     = 2131956151;
        public static final int txt_upload_avatar_subtitle            = 2131956152;
        public static final int txt_upload_first_instruction          = 2131956153;
        public static final int txt_upload_get_started                = 2131956154;
        public static final int txt_upload_id_document                = 2131956155;
        public static final int txt_upload_in_progress                = 2131956156;
        public static final int txt_upload_new_album                  = 2131956157;
        public static final int txt_upload_new_sound_kit              = 2131956158;
        public static final int txt_upload_new_track                  = 2131956159;
        public static final int txt_upload_second_instruction         = 2131956160;
        public static final int txt_upload_voice_tag_subtitle         = 2131956161;
        public static final int txt_url_already_exists                = 2131956162;
        public static final int txt_url_copied_clipboard              = 2131956163;
        public static final int txt_use_tag_as_default                = 2131956164;
        public static final int txt_user_accepted_your_offer_value    = 2131956165;
        public static final int txt_user_cancelled_the_negotiation    = 2131956166;
        public static final int txt_user_declined_your_offer_value    = 2131956167;
        public static final int txt_user_offers_you_value_for_item    = 2131956168;
        public static final int txt_user_offers_you_value_for_items   = 2131956169;
        public static final int txt_user_paid_you_value               = 2131956170;
        public static final int txt_user_sender_count_offer_value     = 2131956171;
        public static final int txt_user_waiting_for_your_response    = 2131956172;
        public static final int txt_username_invalid                  = 2131956173;
        public static final int txt_username_note                     = 2131956174;
        public static final int txt_validation_authenticator_description = 2131956175;
        public static final int txt_validation_new_code_in_x          = 2131956176;
        public static final int txt_validation_new_code_requested     = 2131956177;
        public static final int txt_veriff_id_terms                   = 2131956178;
        public static final int txt_veriff_rejected_contact_support   = 2131956179;
        public static final int txt_verification_description          = 2131956180;
        public static final int txt_verification_title                = 2131956181;
        public static final int txt_verify_identity_description       = 2131956182;
        public static final int txt_verify_withdraw_cancelled         = 2131956183;
        public static final int txt_verify_withdraw_declined          = 2131956184;
        public static final int txt_verify_withdraw_draft             = 2131956185;
        public static final int txt_verify_withdraw_pending           = 2131956186;
        public static final int txt_verify_withdraw_summited          = 2131956187;
        public static final int txt_video_description_how_to_use_it   = 2131956188;
        public static final int txt_view_all_available_voices         = 2131956189;
        public static final int txt_view_all_supported_languages      = 2131956190;
        public static final int txt_voice_tag_details1                = 2131956191;
        public static final int txt_voice_tag_details2                = 2131956192;
        public static final int txt_voice_tag_details3                = 2131956193;
        public static final int txt_voice_tag_details4                = 2131956194;
        public static final int txt_voice_tag_info                    = 2131956195;
        public static final int txt_voloco_sheet_description          = 2131956196;
        public static final int txt_waiting_for_payment_from          = 2131956197;
        public static final int txt_waiting_for_user_response         = 2131956198;
        public static final int txt_wallet_converted_money_available = 2131956199;
        public static final int txt_wallet_money_available            = 2131956200;
        public static final int txt_wallet_on_hold                    = 2131956201;
        public static final int txt_wallet_withdraw                   = 2131956202;
        public static final int txt_wallet_withdraw_success_description = 2131956203;
        public static final int txt_wallet_withdraw_success_title     = 2131956204;
        public static final int txt_warning_read_publishing_services_agreement = 2131956205;
        public static final int txt_we_wont_post_without_permission   = 2131956206;
        public static final int txt_were_you_get_sample               = 2131956207;
        public static final int txt_what_is_galvoto_pay             = 2131956208;
        public static final int txt_what_is_service_fee               = 2131956209;
        public static final int txt_what_is_tagged_audio              = 2131956210;
        public static final int txt_what_is_voloco_description        = 2131956211;
        public static final int txt_when_does_agreement_end_qm        = 2131956212;
        public static final int txt_who_is_imro                       = 2131956213;
        public static final int txt_who_is_the_publisher_qm           = 2131956214;
        public static final int txt_wrong_image_dimensions            = 2131956215;
        public static final int txt_x_countries                       = 2131956216;
        public static final int txt_x_country                         = 2131956217;
        public static final int txt_x_store_active                    = 2131956218;
        public static final int txt_x_store_processing_remove         = 2131956219;
        public static final int txt_x_store_processing_submit         = 2131956220;
        public static final int txt_x_store_unselected                = 2131956221;
        public static final int txt_you_accepted_user_offer_value     = 2131956222;
        public static final int txt_you_are_about_to_be_redirected_the_password_is_x = 2131956223;
        public static final int txt_you_are_all_set_payout_account    = 2131956224;
        public static final int txt_you_can_also_coma                 = 2131956225;
        public static final int txt_you_can_upload_respective_file_types = 2131956226;
        public static final int txt_you_can_upload_x                  = 2131956227;
        public static final int txt_you_cancelled_the_negotiation     = 2131956228;
        public static final int txt_you_declined_user_offer_value     = 2131956229;
        public static final int txt_you_have_no_contracts_message     = 2131956230;
        public static final int txt_you_have_no_coupons_message       = 2131956231;
        public static final int txt_you_have_no_discounts_message     = 2131956232;
        public static final int txt_you_have_no_files                 = 2131956233;
        public static final int txt_you_have_no_images                = 2131956234;
        public static final int txt_you_have_no_x                     = 2131956235;
        public static final int txt_you_offered_user_value_for_item   = 2131956236;
        public static final int txt_you_offered_user_value_for_items  = 2131956237;
        public static final int txt_you_paid_user_value               = 2131956238;
        public static final int txt_you_sender_count_offer_value      = 2131956239;
        public static final int txt_your_top_3_producers_title        = 2131956240;
        public static final int txt_your_top_3_tracks_title           = 2131956241;
        public static final int txt_your_top_5_producers_title        = 2131956242;
        public static final int txt_your_top_5_tracks_title           = 2131956243;
        public static final int txt_youtube_title                     = 2131956244;
        public static final int url_facebook_strike                   = 2131956254;
        public static final int url_instagram_strike                  = 2131956255;
        public static final int url_sound_cloud_strike                = 2131956256;
        public static final int url_tik_tok_strike                    = 2131956257;
        public static final int url_twitch_strike                     = 2131956258;
        public static final int url_twitter_strike                    = 2131956259;
        public static final int url_youtube_strike                    = 2131956260;
        public static final int x_cant_be_empty                       = 2131956269;
        public static final int x_finishing_your_account_connection   = 2131956270;
        public static final int x_is_connecting                       = 2131956271;
        public static final int x_preparing_your_account_connection   = 2131956272;

        private string() {}
    }

}
