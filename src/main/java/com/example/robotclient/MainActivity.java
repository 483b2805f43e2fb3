/*
 * Login screen that checks a typed account and password against a single account kept in the
 * default shared preferences, and lets the user create that account once through a dialog.
 * onCreate loads the stored name to prefill the account field, wires both buttons to onClick(View)
 * and registers the activity with MyActivityManager; onDestroy removes it again. The register
 * button builds the dialog and keeps its three input fields, which the dialog's
 * onClick(DialogInterface, int) later reads to save the name and password. Login opens
 * Main2Activity only when both values match the stored ones.
 */
package com.example.robotclient;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, DialogInterface.OnClickListener {
    Button btn_login;   //声明登录按钮
    Button btn_register;  //声明注册按钮
    EditText et_account; //声明帐号输入框
    EditText et_password; //声明密码输入框
    /**
     * Filled from the dialog inputs only when the positive button saves a new account.
     */
    String dialogusrname; //弹出框输入的用户名
    String dialogpassword; //弹出框输入的密码
    String dialogconfirmpassword;  //弹出的创建密码框输入的确认密码
    DoubleInputView doubleInputView;
    /**
     * These three are reassigned each time the register dialog is built, so the dialog listener
     * always reads the inputs of the dialog currently shown.
     */
    EditText dialoget_usr;  //弹出框 用户名输入框
    EditText dialoget_confirmpassword;   //弹出框 确认密码输入框
    EditText dialoget_password;   //弹出框 密码输入框
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor sharededitor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main); //设置界面
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
      //实例化
        sharededitor = sharedPreferences.edit();
        // The empty default means no account exists yet; the same default is what the login and
        // register checks below test against.
        String usrname = sharedPreferences.getString("usrname", "");
        getSupportActionBar().hide();

        et_account = findViewById(R.id.et_account);     // 实例化
        et_password = findViewById(R.id.et_loginpassword);  //实例化
        btn_login = findViewById(R.id.btn_login);      // 实例化
        btn_register = findViewById(R.id.btn_registerusr);    // 实例化
        btn_login.setOnClickListener(this);   //监听
        btn_register.setOnClickListener(this);    //监听
        MyActivityManager.addactivity(this);  // 这里是为了自己方便管理activity
        if (usrname != "") {
            et_account.setText(usrname);
        } else {
            et_account.setHint("创建账户");
        }
    }

    @Override
    protected void onDestroy() {
        MyActivityManager.removeactivity(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:         //登录按钮动作
                Intent intent = new Intent(MainActivity.this, Main2Activity.class);
                // With no stored name no login can succeed, so it stops here before any
                // comparison.
                if (sharedPreferences.getString("usrname", "").isEmpty()) {
                    Toast.makeText(this, "Please Create User !", Toast.LENGTH_LONG).show();
                    break;
                }
                if (et_account.getText().toString().isEmpty())
                    Toast.makeText(this, "Please input account !", Toast.LENGTH_SHORT).show();

                // Both name and password must equal the stored values; either mismatch shows the
                // same message, which doesn't say which part failed.
                if (sharedPreferences.getString("usrname", "").equals(et_account.getText().toString()) && et_account.getText().toString() != "") {
                    if (sharedPreferences.getString("password", "").equals(et_password.getText().toString()) && et_password.getText().toString() != "") {
                        startActivity(intent);
                    }
                    else
                        Toast.makeText(this, "Account or passord error !", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(this, "Account or passord error !", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_registerusr:         //注册按钮动作
                // Only one account is kept: once a name is stored, registering is refused.
                if (!sharedPreferences.getString("usrname", "").isEmpty()) {
                    Toast.makeText(this, "User has been created! Cann't create User", Toast.LENGTH_LONG).show();
                    break;
                }
                View v = getLayoutInflater().inflate(R.layout.dialoglayout, null);   //设置Dialog界面
                dialoget_confirmpassword = v.findViewById(R.id.et_confirmpassword);  //实例化
                dialoget_password = v.findViewById(R.id.et_createpasword);
                dialoget_usr = v.findViewById(R.id.et_createusr);
                // setCancelable(false) lets the dialog close only through its two buttons, both of
                // which go to onClick(DialogInterface, int) below.
                new AlertDialog.Builder(this).setView(v).setTitle("Create Account").setNegativeButton("取消",this).setPositiveButton("确认",this).setCancelable(false).show();
                break;
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {     //创建密码按钮监听事件
        // Only the positive button acts; the negative one just lets the dialog close.
        if (DialogInterface.BUTTON_POSITIVE == i) {
            // Saves only when both password fields match and a name was typed; otherwise the
            // dialog closes with nothing stored and no message. Two empty password fields also
            // match, so an empty password can be saved.
            if ((dialoget_password.getText().toString().equals(dialoget_confirmpassword.getText().toString())) && (dialoget_usr.length() >= 1)) {
                dialogusrname = dialoget_usr.getText().toString();
                dialogpassword = dialoget_password.getText().toString();
                sharededitor.putString("usrname", dialogusrname);
                sharededitor.putString("password", dialogpassword);
                // commit() writes the edits to storage synchronously before returning.
                sharededitor.commit();
            }
        }
    }
}
