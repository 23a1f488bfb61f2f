/*
 * Shows one full-size product image. Its address arrives in the "bigimg" intent extra and Glide
 * loads it into iv_product, while the back icon finishes the screen.
 */
package com.wt.jwproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.wt.jwproject.R;
import com.wt.jwproject.base.BaseActivity;
import com.wt.jwproject.utils.StatuBarUtils;

public class ProductActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        StatuBarUtils.setTranslucentStatus(this);

        ImageView iv_product = findViewById(R.id.iv_product);
        ImageView iv_back = findViewById(R.id.iv_back);
        Intent intent = getIntent();
        String img = intent.getStringExtra("bigimg");
        // Glide.with(this activity) ties the load to this screen's lifecycle.
        Glide.with(ProductActivity.this).load(img).into(iv_product);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
