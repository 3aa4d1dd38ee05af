/*
 * Lets a newly registered user set a nickname or skip straight to MainActivity. The commit button
 * requires at least 3 characters. It then posts a nickname-edit mutation carrying the current
 * profile nickname and the new one. When the response's Error field is empty, it updates the
 * cached profile nickname and opens MainActivity; otherwise it toasts the error or a failure
 * message. Skip and the title-bar back action both open MainActivity without any request.
 */
package com.caldaren.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.common.helper.UserProfileHelper;
import com.example.common.http.HttpsAsync;
import com.example.common.http.mutation.MutationGql;
import com.example.common.interf.OnRequestResultListener;
import com.example.common.utils.CommonUtils;
import com.example.common.utils.ToastyUtil;
import com.caldaren.MainActivity;
import com.caldaren.R;
import com.caldaren.base.BaseBusinessActivity;
import com.caldaren.config.AppStr;

public class Register_SetName extends BaseBusinessActivity{

    //UI组件
    private EditText text_name;

    private  Button btn_commit;
    private TextView text_skip;
    private LinearLayout layout_return;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_name);
        CommonUtils.setAndroidNativeLightStatusBar(this,true);
        //初始化控件
        initView();
        //按钮事件操作
       initLister();


    }
    private void initView(){
        setTitleInfo("设置名称");
        text_name=findViewById(R.id.reg_edit_setName);
        btn_commit=findViewById(R.id.reg_btn_commit);
        text_skip=findViewById(R.id.reg_text_skip);

    }
    private void initLister(){
        // Each control gets its own click instance; the shared onClick tells them apart by view
        // id.
        btn_commit.setOnClickListener(new click());/**提交按钮*/
        text_skip.setOnClickListener(new click());/**跳过*/
        // The back action starts MainActivity instead of returning to the previous screen; this
        // activity is not finished here.
        setBackListener(view -> {
            Intent intent = new Intent(Register_SetName.this, MainActivity.class);
            startActivity(intent);
        });
    }

    /** 修改昵称接口 */
    private void editNiceName(String originalName, String newName, OnRequestResultListener requestResult){
        // Builds the mutation from the old and new names and posts it. requestResult receives the
        // raw response string, which the caller reads at data.edit_user_nick_name.Error.
        String queryStr = MutationGql.edit_user_nick_name(originalName,newName);
        HttpsAsync httpsAsync = new HttpsAsync(this, queryStr);
        httpsAsync.post(requestResult);
    }
    class click implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.reg_btn_commit) {//提交按钮

                    // Counts characters in the field, e.g. "ab" is rejected with the 3-character
                    // toast and no request is made.
                    if(text_name.getText().length() >= 3 ){
                        progressDialog.setMessage("正在提交...");
                        progressDialog.show();
                        String newName = text_name.getText().toString();

                        // The current nickname comes from the UserProfileHelper singleton. The
                        // progress dialog shown just above is closed at the end of this callback
                        // on every path.
                        editNiceName(UserProfileHelper.getInstance().getUserProfile().getNickName(), newName, new OnRequestResultListener() {
                            @Override
                            public boolean resultData(boolean isSuccess, String result) {
                                try {
                                    // An empty result, as from a failed request, shows the
                                    // failure message; the dialog still closes below.
                                    if(!TextUtils.isEmpty(result)) {
                                        String ErrorStr = JSON.parseObject(result).getJSONObject(AppStr.data)
                                                .getJSONObject("edit_user_nick_name").getString("Error");
                                        // The cached profile changes only after the server reports
                                        // no error, so a failed edit leaves the old nickname in
                                        // place.
                                        if(TextUtils.isEmpty(ErrorStr)){
                                            /**更新本地用户资料中的昵称*/
                                            UserProfileHelper.getInstance().getUserProfile().setNickName(newName);
                                            Toast.makeText(getApplication(),"修改成功",Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(Register_SetName.this,MainActivity.class);
                                            startActivity(intent);
                                        }else {
                                            ToastyUtil.normalShortToast(getApplication(),ErrorStr);
                                        }
                                    }else {
                                        ToastyUtil.normalShortToast(getApplication(),"修改失败");
                                    }
                                }catch (Exception e){
                                    // Any parse failure, e.g. a missing data or
                                    // edit_user_nick_name object, lands here with the same failure
                                    // toast.
                                    e.printStackTrace();
                                    ToastyUtil.normalShortToast(getApplication(),"修改失败");
                                }
                                progressDialog.dismiss();
                                return false;
                            }
                        });
                    }else {
                        //t提示一下
                        Toast.makeText(Register_SetName.this,"最少3个字符",Toast.LENGTH_SHORT).show();
                    }

            } else if (viewId == R.id.reg_text_skip) {//跳过

                    // Skipping navigates without touching the profile.
                    Intent intent = new Intent(Register_SetName.this,MainActivity.class);
                    startActivity(intent);

            }
        }
    }
}
