/*
 * Click handler that opens QuestionActivity for a password reset, then calls onForgetPassDone and
 * finishes ForgetPassSplashActivity.
 */
package com.cyraren.applocker.adtool;

import android.content.Intent;
import android.view.View;

import com.cyraren.applocker.activity.QuestionActivity;

class ResetPasswordListener implements View.OnClickListener
{
    final ForgetPassSplashActivity activity;
    ResetPasswordListener(ForgetPassSplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            Intent intent = new Intent();
            // The three app extras are added only when appsType is non-null; otherwise
            // QuestionActivity receives just the question_password extra.
            if (activity.appsType != null)
            {
                intent.putExtra("apps_tpye_forgetpass", "apps_tpye_forgetpass");
                intent.putExtra("name", activity.packageName);
                intent.putExtra("apps_type", activity.appsType);
            }

            intent.putExtra("question_password", "question_password");
            intent.setClass(activity.getApplicationContext(), QuestionActivity.class);
            // CLEAR_TASK together with NEW_TASK starts QuestionActivity as the root of a fresh
            // task and removes the activities already in it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.onForgetPassDone();
            activity.finish();
        }
        catch (Throwable e)
        {
            // Errors are only logged: if startActivity throws, onForgetPassDone and finish are
            // skipped, so this screen stays open.
            e.printStackTrace();
        }
    }
}
