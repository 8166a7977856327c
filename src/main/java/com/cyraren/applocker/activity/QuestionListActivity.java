/*
 * Lists the security questions and returns the chosen one's text to the caller. onCreate copies
 * question_position into question_position_temp before anything can change it. The back key
 * restores question_position from that copy and returns the text at that index through setResult.
 * Row taps and the cancel button are handled by QuestionListItemClickListener and
 * QuestionListConfirmListener.
 */
package com.cyraren.applocker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyraren.applocker.R;

public class QuestionListActivity extends Activity {

    LayoutInflater inflater;
    SharedPreferences prefs;
    TextView backView;
    QuestionListAdapter adapter;
    String[] questionTexts;
    TextView titleView;

    public void setupList() {
        ListView questionListView = (ListView) findViewById(R.id.lv_lockRecords);
        this.inflater = LayoutInflater.from(this);
        this.adapter = new QuestionListAdapter(this);
        questionListView.setAdapter(this.adapter);
        questionListView.setOnItemClickListener(new QuestionListItemClickListener(this));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.list_style_layout);
        this.questionTexts = getResources().getStringArray(R.array.questions_area);
        this.prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // Saves the position on entry so that back can undo a pick made here; this runs on every
        // onCreate, so the copy always holds the value at entry.
        this.prefs.edit().putInt("question_position_temp", this.prefs.getInt("question_position", 0)).commit();
        setupList();
        this.titleView = ((TextView) findViewById(R.id.tv_tital));
        this.titleView.setText(getResources().getString(
                R.string.security_question_tv));

        this.backView = ((TextView) findViewById(R.id.btn_cancel));

        this.backView.setOnClickListener(new QuestionListConfirmListener(this));
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Rolls back question_position, so back returns the question held on entry: entered on
            // 3, tapped 5, then back restores 3 and returns questionTexts[3].
            this.prefs.edit().putInt("question_position", this.prefs.getInt("question_position_temp", 0)).commit();
            Intent intent = new Intent();
            int questionPosition = this.prefs.getInt("question_position", 0);

            intent.putExtra("question", this.questionTexts[questionPosition]);
            // -1 is Activity.RESULT_OK; QuestionActivity checks only the request code, 100.
            setResult(-1, intent);
            finish();
        }
        // Returns false for every key, including back after finishing, and never calls the
        // superclass.
        return false;
    }

    /**
     * As in the other lists, rows are inflated fresh and selectedIndex is only bookkeeping.
     */
    class QuestionListAdapter extends BaseAdapter {
        public int selectedIndex;
        private Context context;

        public QuestionListAdapter(Context context) {
            this.context = context;
        }

        /**
         * Redraws the rows so the check mark follows a newly stored question_position.
         */
        public void refreshList() {
            notifyDataSetChanged();
        }


        public int getCount() {
            return QuestionListActivity.this.questionTexts.length;
        }

        public Object getItem(int position) {
            this.selectedIndex = position;
            return Integer.valueOf(this.selectedIndex);
        }

        public long getItemId(int position) {
            this.selectedIndex = position;
            return this.selectedIndex;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            this.selectedIndex = position;
            View view = QuestionListActivity.this.inflater.inflate(R.layout.add_record_items, null);
            int questionPosition = QuestionListActivity.this.prefs.getInt("question_position", 0);
            TextView titleViewItem = (TextView) view.findViewById(R.id.tv_pro_name);
            ((TextView) titleViewItem).setText(QuestionListActivity.this.questionTexts[position]);
            ImageView imageViewItem = (ImageView) view.findViewById(R.id.img_check);
            // The check mark goes on the row matching the stored position, which defaults to 0.
            if (position == questionPosition) {
                ((ImageView) imageViewItem).setImageResource(R.drawable.emailfinish);
            }
            return view;
        }
    }
}
