package com.galvoto.global.models.onetrust;

/**
 * The consents stored for each OneTrust category.
 */
public interface CategorySharedPreferences {
    boolean getPerformanceSDKConsent();

    boolean getFunctionalSDKConsent();

    boolean getTargetingSDKConsent();

    boolean getSocialMediaSDKConsent();
}
