/*
 * Edits refuelling details on a form prefilled from the launching intent's refueling_* extras. On
 * confirm it writes the values both to UserCache and back to the caller under the same keys. The
 * refuelT extra only fills the remaining-fuel label. The photo extra passes through unchanged, as
 * the form has no field for it.
 */
package cn.belviro.app.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.belviro.app.manage.UserCache;

import com.baojiacg.bjfs.R;

/**
 * 加油设置: 加油方式("1" 加油, "2" 加注)、油量、单价、金额、备注, 存入 UserCache 并以 refueling_* 返回
 */
public class ChoiceRefuelTypeActivity extends BaseActivity {
    private RadioGroup typeGroup;
    private EditText energyEdit, priceEdit, amountEdit, remarkEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title_top)).setText("加油设置");
        findViewById(R.id.iv_title_right).setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_refuel_surplus)).setText("当前余油 " + intent.getStringExtra("refuelT"));
        typeGroup = (RadioGroup) findViewById(R.id.rg_refuel_type);
        energyEdit = (EditText) findViewById(R.id.et_refuel_energy);
        priceEdit = (EditText) findViewById(R.id.et_refuel_price);
        amountEdit = (EditText) findViewById(R.id.et_refuel_amount);
        remarkEdit = (EditText) findViewById(R.id.et_refuel_remark);
        // A missing or unknown type leaves no radio button checked, and confirm() then returns an
        // empty type.
        String type = intent.getStringExtra("refueling_type");
        if ("1".equals(type)) {
            typeGroup.check(R.id.rb_refuel_oil);
        } else if ("2".equals(type)) {
            typeGroup.check(R.id.rb_refuel_fill);
        }
        // TextView treats a null text as empty, so an absent extra gives an empty field.
        energyEdit.setText(intent.getStringExtra("refueling_energy"));
        priceEdit.setText(intent.getStringExtra("refueling_price"));
        amountEdit.setText(intent.getStringExtra("refueling_amount"));
        remarkEdit.setText(intent.getStringExtra("refueling_remark"));
        findViewById(R.id.btn_refuel_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_refuel_type;
    }

    private void confirm() {
        int checked = typeGroup.getCheckedRadioButtonId();
        // Maps the checked button back to its code: oil gives "1", fill gives "2". With nothing
        // checked the id is -1, which gives an empty string.
        String type = checked == R.id.rb_refuel_oil ? "1" : checked == R.id.rb_refuel_fill ? "2" : "";
        // Inputs are trimmed but not checked; empty strings are stored and returned as they are.
        String energy = energyEdit.getText().toString().trim();
        String price = priceEdit.getText().toString().trim();
        String amount = amountEdit.getText().toString().trim();
        String remark = remarkEdit.getText().toString().trim();
        // Read again from the launch intent because this screen never edits it; it is null if the
        // caller sent none.
        String photo = getIntent().getStringExtra("refueling_photo");
        // The cache is written before the result is sent, so it holds the values even if the
        // caller ignores the result.
        UserCache.setRefuelingType(type);
        UserCache.setRefuelingEnergy(energy);
        UserCache.setRefuelingPrice(price);
        UserCache.setRefuelingAmount(amount);
        UserCache.setRefuelingRemark(remark);
        UserCache.setRefuelingPhoto(photo);
        Intent data = new Intent();
        data.putExtra("refueling_type", type);
        data.putExtra("refueling_energy", energy);
        data.putExtra("refueling_price", price);
        data.putExtra("refueling_amount", amount);
        data.putExtra("refueling_remark", remark);
        data.putExtra("refueling_photo", photo);
        // RESULT_OK is set only here; leaving through the back arrow gives the caller
        // RESULT_CANCELED with no data.
        setResult(RESULT_OK, data);
        finish();
    }
}
