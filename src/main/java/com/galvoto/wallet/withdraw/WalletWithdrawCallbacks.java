package com.galvoto.wallet.withdraw;

import com.galvoto.wallet.models.WalletReviewWithdrawForm;
import com.galvoto.wallet.models.WalletWithdrawForm;

/**
 * The withdrawal forms the withdraw steps share, kept by the dialog that hosts them.
 */
public interface WalletWithdrawCallbacks {
    WalletWithdrawForm getWithdrawForm();

    WalletReviewWithdrawForm getWithdrawReviewForm();

    void setWithdrawReviewForm(WalletReviewWithdrawForm form);
}
