/*
 * Edits a single text value, a nickname or an email, that is passed in through the intent. When
 * the user taps done, it returns the trimmed text and the edit type to the caller. The type also
 * chooses the title, the hint and whether the tip line is shown.
 */
package com.renmelia.event.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renmelia.commonlib.widget.CleanEditText;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.eventsmain.R;

/**   修改昵称/邮箱
 */
public class FixActivity extends AppBaseActivity implements View.OnClickListener{

    private int fixType;
    private String initialData;// 初始数据
    private CleanEditText editText;

    /**
     * Must equal the result code the calling screen checks for; UserInfoActivity uses the same
     * 0x223.
     */
    private int resultCode = 0x223;

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.tv_done) { // 完成
            // Trimmed, so a value of only spaces comes back as an empty string.
            String content = editText.getText().toString().trim();
            Intent intent = new Intent();
            intent.putExtra("content", content);
            intent.putExtra("fix_type", fixType);
            setResult(resultCode, intent);
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fix);
    }


    @Override
    protected void initViews() {

        Intent intent = getIntent();
        if (intent != null) {
            // Any value other than 0 is treated as an email edit in the lines below.
            fixType = intent.getIntExtra("fix_type", 0); // 0 代表改昵称; 1 代表改邮箱
            initialData = intent.getStringExtra("data");
        }

        setTitleText(fixType == 0 ? "修改昵称" : "邮箱修改");
        // The tip line is shown only for nickname edits.
        findViewById(R.id.tv_tip).setVisibility(fixType == 0 ? View.VISIBLE : View.GONE);

        findViewById(R.id.tv_done).setOnClickListener(this);

        editText = findViewById(R.id.edit);
        editText.setHint(fixType == 0 ? "请输入昵称" : "请输入邮箱");
        editText.setText(initialData);
    }
}
