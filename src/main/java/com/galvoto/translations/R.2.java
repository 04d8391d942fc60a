package com.galvoto.translations;

public final class R {

    public static final class string {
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

    }

}
