/*
 * Lets each publishing onboarding step drive the dialog that hosts it. Steps show, hide and
 * configure the shared step buttons, report loading and keyboard state, and move the onboarding
 * step with setState. They also read or refill the per-step forms of the loaded agreement. After a
 * save, savePublishingAgreementData hands back to the dialog the agreement that the server
 * returned.
 */
package com.galvoto.onboarding.publishing;

import androidx.annotation.Nullable;

import com.galvoto.models.publishing.PublishingAgreementData;
import com.galvoto.models.publishing.PublishingOnBoardingStep;
import com.galvoto.onboarding.publishing.models.BasicInfoForm;
import com.galvoto.onboarding.publishing.models.IPIInfoForm;
import com.galvoto.onboarding.publishing.models.PublishingAddressForm;
import com.galvoto.onboarding.publishing.models.SigningAgreementForm;
import com.galvoto.onboarding.publishing.models.VerificationIdForm;
import com.galvoto.onboarding.publishing.models.WriterInformationForm;
import com.galvoto.views.components.LoadingButtonView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * What the publishing onboarding dialog gives its steps: its step buttons, the onboarding step,
 * and the agreement's forms (null until the agreement is loaded), each refilled by its load call.
 */
public interface PublishingCallbacks {
    void isOpenKeyboard(boolean isKeyboardOpen);

    void isToShowStepButtons(boolean isToShow);

    /**
     * nextAction is called with a LoadingButtonView; isNextStepEnable sets whether the next button
     * can be used.
     */
    void updateStepButtons(boolean isNextStepEnable, Function1<? super LoadingButtonView, Unit> nextAction);

    void updateLoadingState(boolean isLoading);

    void updateNextButtonEnable(boolean isEnabled);

    /**
     * Takes a PublishingOnBoardingStep, the same type each save call sends with its form.
     */
    void setState(PublishingOnBoardingStep state);

    @Nullable
    BasicInfoForm getBasicInfoForm();

    @Nullable
    IPIInfoForm getIPIInfoForm();

    @Nullable
    PublishingAddressForm getAddressForm();

    @Nullable
    WriterInformationForm getWriterInfoForm();

    @Nullable
    VerificationIdForm getVerificationIdForm();

    @Nullable
    SigningAgreementForm getSigningAgreementForm();

    /**
     * Receives the PublishingAgreementData that the step save calls answer with.
     */
    void savePublishingAgreementData(PublishingAgreementData publishingAgreementData);

    void loadIPIInfoForm();

    void loadWriterForm();

    void loadBasicInfoForm();

    void loadVerificationIdForm();

    void loadSigningAgreementForm();

    void loadAddressForm();
}
