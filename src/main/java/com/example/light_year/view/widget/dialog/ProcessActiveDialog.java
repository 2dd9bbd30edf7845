/*
 * Shows a centred popup titled with the name of the feature type. Its ad button plays a reward
 * video on the activity found behind the popup's context. A finished video records the type as
 * active, closes the popup and calls the listener; an unfinished one only shows a toast. The close
 * button dismisses the popup, and the member button dismisses it and opens the subscription page.
 */
package com.example.light_year.view.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.TextView;

import com.example.light_year.R;
import com.example.light_year.chuanshanjia.AdVideoUtil;
import com.example.light_year.constans.Constant;
import com.example.light_year.manager.AdManager;
import com.example.light_year.utils.UIUtils;
import com.example.light_year.view.activity.SubscriptionActivity;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Tells a non-member that the feature needs activating: watching a reward video activates it for
 * good (AdManager.setProcessActive) and the listener goes on; members use it freely, so the other
 * button opens the subscription page.
 */
public class ProcessActiveDialog extends CenterPopupView {
    /** Ad class of the activation gate (AdManager.isNeedShowAD(context, 3, type)). */
    private static final int AD_CLASS_ACTIVE = 3;

    /**
     * The feature type used for the title, the stored activation and the choice of subscription
     * page.
     */
    private final int type;
    /**
     * Optional; when it is unset, a finished video still activates the feature and closes the
     * popup.
     */
    private DialogListener dialogListener;

    public interface DialogListener {
        void onConfirm();
    }

    public ProcessActiveDialog(Context context, int type) {
        super(context);
        this.type = type;
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_process_active;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView title = findViewById(R.id.tvProcessActiveTitle);
        title.setText(Constant.getProcessTypeString(getContext(), type));
        findViewById(R.id.ivProcessActiveClose).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvProcessActiveAd).setOnClickListener(v -> watchAd());
        findViewById(R.id.tvProcessActiveVip).setOnClickListener(v -> {
            dismiss();
            // Type 20 opens the subscription page through the overload that takes true; every
            // other type uses the plain one.
            if (type == 20) {
                SubscriptionActivity.getClassIntent(getContext(), true);
            } else {
                SubscriptionActivity.getClassIntent(getContext());
            }
        });
    }

    private void watchAd() {
        // The ad needs an Activity, so when none is found the tap does nothing.
        Activity activity = findActivity(getContext());
        if (activity == null) {
            return;
        }
        AdVideoUtil.showAd(activity, AD_CLASS_ACTIVE, watched -> {
            if (watched) {
                // Recorded before the popup closes and the listener runs.
                AdManager.setProcessActive(getContext(), type, true);
                dismiss();
                if (dialogListener != null) {
                    dialogListener.onConfirm();
                }
            } else {
                UIUtils.showToast(getContext().getString(R.string.process_active_ad_unfinished));
            }
        });
    }

    private static Activity findActivity(Context context) {
        // Unwraps context wrappers until an Activity is reached. A chain that ends in a
        // non-wrapper, as an application context's base does, gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
