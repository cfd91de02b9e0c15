/*
 * Lets the user tick any of six feedback categories and type free text, then submits both as one
 * array string through FeedbackHelper. The TitleBarActivity hooks set the layout, look up the
 * views, attach listeners and retitle the inherited title bar. A click on submit opens a progress
 * dialog, and the helper's complete() callback shows a toast, closes the dialog and finishes the
 * screen with a slide animation.
 */
package com.sollalix.testonetest.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import org.json.JSONObject;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.helper.FeedbackHelper;
import com.sollalix.testonetest.helper.FeedbackHelperListener;

public class FeedbackActivity extends TitleBarActivity
{
    private CheckBox checkBox01, checkBox02, checkBox03, checkBox04, checkBox05, checkBox06;
    private EditText editText;

    private Button btnSubmit;

    @Override
    protected void setActivityView()
    {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void findViews()
    {
        // The base lookup runs first. The casts assume the layout holds views of these types under
        // these ids.
        super.findViews();

        checkBox01 = (CheckBox)findView(R.id.cb_feedback_01);
        checkBox02 = (CheckBox)findView(R.id.cb_feedback_02);
        checkBox03 = (CheckBox)findView(R.id.cb_feedback_03);
        checkBox04 = (CheckBox)findView(R.id.cb_feedback_04);
        checkBox05 = (CheckBox)findView(R.id.cb_feedback_05);
        checkBox06 = (CheckBox)findView(R.id.cb_feedback_06);

        editText = (EditText)findView(R.id.et_feedback);

        btnSubmit = (Button)findView(R.id.btn_feedback_submit);
    }

    @Override
    protected void setListeners()
    {
        // Needs findViews to have run already, or these fields are null. All six boxes share one
        // listener that reacts only to the checked state.
        super.setListeners();
        checkBox01.setOnCheckedChangeListener(onCheckedChangedListener);
        checkBox02.setOnCheckedChangeListener(onCheckedChangedListener);
        checkBox03.setOnCheckedChangeListener(onCheckedChangedListener);
        checkBox04.setOnCheckedChangeListener(onCheckedChangedListener);
        checkBox05.setOnCheckedChangeListener(onCheckedChangedListener);
        checkBox06.setOnCheckedChangeListener(onCheckedChangedListener);

        btnSubmit.setOnClickListener(onClickListener);
    }

    @Override
    protected void init()
    {
        super.init();
        // Hides the inherited feedback button, since this is the feedback screen itself.
        tvTitle.setText(R.string.str_feedback);
        btnFeedback.setVisibility(View.GONE);
    }

    @Override
    protected void process()
    {
        super.process();
    }

    /**
     * The body is empty, so nothing is read back from savedInstanceState.
     */
    @Override
    protected void restorData(Bundle savedInstanceState)
    {
    }

    @Override
    protected void finishActivity()
    {
        // The transition override must follow finish() to apply to this closing.
        finish();
        overridePendingTransition(R.anim.base_slide_in, R.anim.base_slide_right_out);
    }

    private CompoundButton.OnCheckedChangeListener onCheckedChangedListener = new CheckBox.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
        {
            // The box image follows its state: the pressed drawable when checked, the normal one
            // when not.
            if(isChecked)
            {
                compoundButton.setButtonDrawable(R.drawable.btn_choose_pressed);
            }
            else
            {
                compoundButton.setButtonDrawable(R.drawable.btn_choose_normal);
            }
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            switch(view.getId())
            {
                //单击提交按钮
                case R.id.btn_feedback_submit:
                    // The dialog stays open until complete() closes it. The checkbox and text
                    // values are captured when submit is clicked.
                    showProgressDialog(false);
                    new FeedbackHelper().feedback(FeedbackActivity.this, getFeedback(), new FeedbackHelperListener()
                    {
                        @Override
                        public void complete()
                        {
                            toast(R.string.str_feedback_complete, FeedbackActivity.this);
                            closeProgressDialog();
                            finishActivity();
                        }
                    });
                    break;
            }
        }
    };

    String getFeedback()
    {
        // Builds a JSON array literal: each checked box adds its quoted number plus a comma and
        // space, and the text always comes last. For example, boxes 2 and 5 with text " slow "
        // give ["2", "5", "slow"], and nothing checked with empty text gives [""].
        StringBuffer types = new StringBuffer();
        types.append("[");

        if(checkBox01.isChecked())
        {
            types.append("\"1\", ");
        }
        if(checkBox02.isChecked())
        {
            types.append("\"2\", ");
        }
        if(checkBox03.isChecked())
        {
            types.append("\"3\", ");
        }
        if(checkBox04.isChecked())
        {
            types.append("\"4\", ");
        }
        if(checkBox05.isChecked())
        {
            types.append("\"5\", ");
        }
        if(checkBox06.isChecked())
        {
            types.append("\"6\", ");
        }

        // quote() adds the surrounding double quotes and escapes quotes, backslashes and control
        // characters, so the typed text stays a single array element.
        types.append(JSONObject.quote(editText.getText().toString().trim()));
        types.append("]");

        return types.toString();
    }
}
