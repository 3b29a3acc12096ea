// Stand-in for the store's pay screen (billing is not rebuilt): it answers every order unpaid.
package com.dangbei.dangbeipaysdknew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class DangBeiPayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("back", 0)
                .putExtra("Out_trade_no", getIntent().getStringExtra("order")));
        finish();
    }
}
