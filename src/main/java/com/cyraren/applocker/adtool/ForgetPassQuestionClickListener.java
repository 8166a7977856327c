/*
 * Click handler that sends the user from the forgot-password screen to QuestionActivity, then
 * shows a full ad and finishes itself.
 */
package com.cyraren.applocker.adtool;

import android.content.Intent;
import android.view.View;

import com.cyraren.applocker.activity.QuestionActivity;

class ForgetPassQuestionClickListener implements View.OnClickListener{
	final ForgetPassSplashActivity activity;

	public ForgetPassQuestionClickListener(ForgetPassSplashActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		try {
			Intent i = new Intent();
			// The package name and apps_type extras are added only when apps_type is set;
			// question_password is always added.
			if( this.activity.apps_type != null){
				i.putExtra( "apps_tpye_forgetpass" , "apps_tpye_forgetpass" );
				i.putExtra( "name" , this.activity.packename);
				i.putExtra( "apps_type" , this.activity.apps_type);
			}
			i.putExtra( "question_password" , "question_password" );
			i.setClass(this.activity.getApplicationContext(),QuestionActivity.class);
			// Starting from the application context needs NEW_TASK; CLEAR_TASK makes
			// QuestionActivity the root of a fresh task.
			i.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
			this.activity.startActivity(i);
			this.activity.showFullAd();
			this.activity.finish();
		}catch(Throwable e){
			e.printStackTrace();
		}
	}
}
