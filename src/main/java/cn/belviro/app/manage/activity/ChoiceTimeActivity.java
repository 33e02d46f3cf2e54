/*
 * Lets the user pick a charging option from a fixed list and returns it to the caller.
 * TaskFormatter turns each code in TIMES into a label, and the list shows the labels in the same
 * order. The incoming chargeT extra preselects the matching row, and tapping any row returns that
 * row's code at once.
 */
package cn.belviro.app.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.belviro.app.manage.util.TaskFormatter;

import com.baojiacg.bjfs.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 充电方式选择: 充满为止(-1)或充电时长(分钟), 返回 result 与 type("1" 按时长)
 */
public class ChoiceTimeActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * List positions index straight into this array, so reordering it moves the labels and the
     * returned codes together.
     */
    private static final String[] TIMES = {"-1", "30", "60", "90", "120"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title_top)).setText("充电设置");
        findViewById(R.id.iv_title_right).setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<String> names = new ArrayList<>();
        for (String time : TIMES) {
            names.add(TaskFormatter.formatChargingTime(time));
        }
        ListView listView = (ListView) findViewById(R.id.lv_choice_time);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Matching is by exact string: chargeT "60" checks row 2, while "45" or a missing extra
        // gives -1 and leaves no row checked.
        int checked = Arrays.asList(TIMES).indexOf(getIntent().getStringExtra("chargeT"));
        if (checked >= 0) {
            listView.setItemChecked(checked, true);
        }
        listView.setOnItemClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_time;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        data.putExtra("result", TIMES[position]);
        // The type is "1" for every row, the "-1" row included.
        data.putExtra("type", "1");
        setResult(RESULT_OK, data);
        finish();
    }
}
