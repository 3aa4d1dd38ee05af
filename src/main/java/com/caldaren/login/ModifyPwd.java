/*
 * Shows a change-password form with old, new and confirm fields, checks them on the device, then
 * sends a password-update mutation. A tap on the commit button runs validateInputs and then
 * submitChange. Success opens a dialog whose right button closes the activity; a server error or a
 * null response only shows a toast. Other taps hide the keyboard or open the phone-based reset
 * screen.
 */
package com.caldaren.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.common.base.BaseActivity;
import com.example.common.http.RequestLock;
import com.example.common.http.mutation.MutationGql;
import com.example.common.callback.ResultCallback;
import com.caldaren.R;
import com.example.common.dialog.WarnDialog;
import com.umeng.analytics.MobclickAgent;

public class ModifyPwd extends BaseActivity {

	private LinearLayout changePwdLayout;

	private EditText oldPwdEdit,newPwdEdit,confirmPwdEdit;

	private InputMethodManager inputMethodManager;
	private Button commitBtn;
	private String pwdText="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_pwd);
		// The keyboard stays hidden when the screen opens, until the user taps a field.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		initViews();
		bindClicks();
	}

	private void initViews(){
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		changePwdLayout = findViewById(R.id.member_change_pwd_layout);
		oldPwdEdit = findViewById(R.id.change_pwd_edit_old);
		newPwdEdit = findViewById(R.id.change_pwd_edit_new);
		confirmPwdEdit = findViewById(R.id.edit_new);
		commitBtn = findViewById(R.id.change_pwd_commit);
		setTitleInfo("修改密码");

	}

	private void bindClicks(){
		findViewById(R.id.goto_setting_pwd_commit).setOnClickListener(new ClickHandler());
		// Tapping the form background hides the keyboard through ClickHandler.
		changePwdLayout.setOnClickListener(new ClickHandler());

		commitBtn.setOnClickListener(new ClickHandler());
	}

	/**
	 * Returns on the first failed rule and shakes the field at fault: old password empty, new
	 * password not 6 to 12 characters long, or new and confirm passwords not the same.
	 */
	private Boolean validateInputs(){
		Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.edit_shake);
		Boolean flag = true;
		if(oldPwdEdit.getText().toString().equals("")){
			oldPwdEdit.startAnimation(shakeAnim);
			Toast.makeText(getApplicationContext(), "请填写原始密码", Toast.LENGTH_SHORT).show();
			flag = false;
		}
		else if(newPwdEdit.getText().length()<6||newPwdEdit.getText().length()>12){
			newPwdEdit.startAnimation(shakeAnim);
			Toast.makeText(getApplicationContext(), "密码长度必须在6-12个之间", Toast.LENGTH_SHORT).show();
			flag  =false;
		}
		else if(!newPwdEdit.getText().toString().equals(confirmPwdEdit.getText().toString())){
			newPwdEdit.startAnimation(shakeAnim);
			Toast.makeText(getApplicationContext(), "两次输入密码不一致", Toast.LENGTH_SHORT).show();
			flag  =false;
		}
		return flag;
	}

	private void submitChange(){

		if(validateInputs()){

			// progressDialog is inherited from BaseActivity and is dismissed first thing in the
			// callback, whatever the outcome.
			progressDialog.show();


			// The old value is trimmed; the new and confirm passwords are sent exactly as typed.
			String oldPwd = oldPwdEdit.getText().toString().trim();
			String newPwd = newPwdEdit.getText().toString();
			String confirmPwd = confirmPwdEdit.getText().toString();


			RequestLock.getInstance().request(this, MutationGql.updateLoginPass(oldPwd, newPwd, confirmPwd)).execute(new ResultCallback() {
				@Override
				public boolean onResult(boolean bool, JSONObject response) {
					progressDialog.dismiss();

					if (response != null) {
						// The reply is read from data.updateLoginPass.Error; an empty Error means
						// the change was accepted.
						String error = response.getJSONObject("data").getJSONObject("updateLoginPass").getString("Error");
						if (TextUtils.isEmpty(error)) {
							WarnDialog dialog = new WarnDialog(ModifyPwd.this);
							dialog.setContextText("修改成功");
							dialog.setVisibilityRightTv(true);
							dialog.setRightOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The activity closes only when the user confirms the success
									// dialog.
									finish();
								}
							});
							dialog.show();
						} else {
							Toast.makeText(ModifyPwd.this, error, Toast.LENGTH_SHORT).show();
						}

					} else {
						Toast.makeText(ModifyPwd.this, "请求错误", Toast.LENGTH_SHORT).show();
					}
					return false;
				}
			});

		}
	}

	/**
	 * One handler serves three views and tells them apart by id. A new instance is created for
	 * each view, but it holds no state.
	 */
	private class ClickHandler implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.member_change_pwd_layout) {
				inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			} else if (id == R.id.change_pwd_commit) {
				submitChange();
			} else if (id == R.id.goto_setting_pwd_commit) {
				Intent intent= new Intent(getApplication(),
						FoundPwdByPhone.class);
				startActivity(intent);
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics sessions are paired with the activity's resume and pause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

}
