/*
 * Reads the creation timestamp and an optional reject cause from the starting Intent and shows
 * them as rows of a single-column list. The formatted time always comes first. The reject cause
 * follows only when it is non-empty. A missing timestamp extra defaults to 0 and is still
 * formatted and shown.
 */
package cn.belviro.app.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belviro.app.manage.log.IntentKeys;
import cn.belviro.app.manage.util.DateFormatter;

import com.baojiacg.bjfs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a repair log entry in a list: its time and, when there is one, the reject cause.
 */
public class RepairLogDetailActivity extends AppCompatActivity {

    @BindView(R.id.lv_rld_log_detail)
    ListView lvLogDetail;
    private List<String> logList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_log_detail);
        ButterKnife.bind(this);
        // With only a layout id, ArrayAdapter uses that whole item layout as its TextView, so
        // item_log_detail must have a TextView at its root.
        ArrayAdapter<String> arrayAdapter=new ArrayAdapter<String>(this, R.layout.item_log_detail);
        logList=new ArrayList<String>();

        Intent intent=getIntent();
        long createTime=intent.getLongExtra(IntentKeys.CREATE_TIME,0);
        int faultStatus=intent.getIntExtra("fault_status",0);
        String rejectCause=intent.getStringExtra("reject_cause");
        // The long timestamp is handed to the formatter as its decimal string form.
        String time=DateFormatter.formatTimestamp(String.valueOf(createTime));
        arrayAdapter.add(time);
        if (!TextUtils.isEmpty(rejectCause)) {
            arrayAdapter.add(rejectCause);
        }

        lvLogDetail.setAdapter(arrayAdapter);
    }
}
