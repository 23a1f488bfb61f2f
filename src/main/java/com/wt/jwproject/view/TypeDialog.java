/*
 * Shows a multi-select grid of product types in a dialog sized to 90% of screen width and 40% of
 * screen height. The owner supplies items and an initial selection through setDataList. The nested
 * adapter adds or removes a type name from its chosen list each time a cell is tapped. The confirm
 * button passes the chosen names and their matching link values to the registered listener, then
 * empties the selection, and dismissing empties it too. The views and adapter are built in
 * onCreate, so setDataList only works once the dialog has been created.
 */
package com.wt.jwproject.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wt.jwproject.R;
import com.wt.jwproject.bean.UserProductBean;

import java.util.ArrayList;
import java.util.List;

public class TypeDialog extends BaseDialog {
    public LinearLayout layout;
    private View view = null;
    private LayoutInflater inflater = null;
    private RecyclerView rvtype;
    private ListAdapter listAdapter;
    private Button btSure;
    /**
     * Receives the confirmed selection; it must be set before the confirm button is pressed,
     * because the click handler calls it without a null check.
     */
    private onClickListener onClickListener;


    public TypeDialog(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public TypeDialog(Context context, int theme, BaseDialog.onDialogCancelCallback callback) {
        super(context,theme,callback);
        this.context = context;
        this.callback = callback;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflater.inflate(R.layout.layout_item_type, null);
        findViews();
        // A BitmapDrawable with no bitmap draws nothing, so it replaces the theme's window
        // background and only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The content view has to be installed before the findViewById calls below, which look up
        // views inside it.
        setContentView(view);
        dialogStyle();
        btSure = (Button) findViewById(R.id.bt_sure);
        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names arrive comma-joined without a trailing comma and ids with one. Clearing
                // afterwards means a reopened dialog starts with nothing chosen unless setDataList
                // supplies a new selection.
                onClickListener.onClick(listAdapter.getList(),listAdapter.getIDList());
                listAdapter.clearList();
            }
        });
        rvtype = (RecyclerView) findViewById(R.id.rv_type);
        // initData creates the adapter, so it must run before setDataList can be used.
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        // Four cells per row.
        rvtype.setLayoutManager(new GridLayoutManager(context,4));
        listAdapter = new ListAdapter();
        rvtype.setAdapter(listAdapter);

    }

    /**
     * This only works after onCreate, because listAdapter is null before that. The inclist passed
     * in becomes the adapter's live selection list rather than a copy, so taps and clears also
     * change the caller's list.
     */
    public void setDataList(List<UserProductBean.ResultBean> stringList, List<String> inclist){
        listAdapter.setData(stringList,inclist);
    }

    @Override
    protected void dialogStyle() {
        Window dialogWindow = getWindow();
        // The context must be an Activity for this cast. On a 1080x1920 display the window becomes
        // 972 wide and 768 high, with the int cast dropping any fraction.
        Display d = ((Activity)context).getWindowManager()
                .getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.height = (int) (d.getHeight() * 0.4);
        p.width = (int) (d.getWidth() * 0.9);
        dialogWindow.setAttributes(p);
        setCanceledOnTouchOutside(false);
    }

    public LinearLayout getLayout() {
        return layout;
    }

    public void setLayout(LinearLayout layout) {
        this.layout = layout;
    }

    public void setOnClickListener(TypeDialog.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onClickListener{
        void onClick(String typeNames,String typeIds);
    }



    class ListAdapter extends RecyclerView.Adapter<MyViewHolder>{
        private List<UserProductBean.ResultBean> data = new ArrayList<>();
        private List<String> listChosed = new ArrayList<>();
        private List<String> listIDChosed = new ArrayList<>();

        public void clearList(){
            listChosed.clear();
            notifyDataSetChanged();
        }

        /**
         * Joins the chosen names in selection order, so [A, B, C] gives "A,B,C". An empty
         * selection gives an empty string.
         */
        public String getList(){
            String str = "";
            if (listChosed.size()>0){
                for (int y = 0; y< listChosed.size(); y++){
                    if (y!= listChosed.size()-1){
                        str += listChosed.get(y)+(",");
                    }else {
                        str += listChosed.get(y);
                    }
                }
            }
            return str;
        }

        /**
         * For each chosen name, this scans every item and appends the link of each item whose type
         * name matches, followed by a comma. Choosing A and then B, with links 3 and 7, gives
         * "3,7,". A name with no matching item adds nothing, and an item name that appears twice
         * in data adds two entries.
         */
        public String getIDList(){
            String str = "";
            if (listChosed.size()>0){
                for (int y = 0; y< listChosed.size(); y++){
                    for (int z = 0;z<data.size();z++){
                        if (listChosed.get(y).equals(data.get(z).getTypeName())){
                            str += data.get(z).getTypeLinks()+",";
                        }
                    }
                }
            }
            return str;
        }

        public List<UserProductBean.ResultBean> getData() {
            return data;
        }

        public void setData(List<UserProductBean.ResultBean> data, List<String> inclist) {
            this.data = data;
            this.listChosed = inclist;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(inflater.inflate(R.layout.item_type,null));
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Both colour branches run on every bind, because recycled holders would otherwise
            // keep an earlier cell's look.
            if (listChosed.contains(data.get(position).getTypeName())){
                holder.textView.setBackgroundResource(R.drawable.shape_red_4dp);
                holder.textView.setTextColor(Color.parseColor("#FFFFFF"));
            }else {
                holder.textView.setBackgroundResource(R.drawable.shape_grayf7f8fa_4dp);
                holder.textView.setTextColor(Color.parseColor("#363738"));
            }
            holder.textView.setText(data.get(position).getTypeName());
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is tracked by type name rather than position, so items sharing
                    // a name appear selected together after the next rebind.
                    if (listChosed.contains(data.get(position).getTypeName())){
                        listChosed.remove(data.get(position).getTypeName());
                        holder.textView.setBackgroundResource(R.drawable.shape_grayf7f8fa_4dp);
                        holder.textView.setTextColor(Color.parseColor("#363738"));
                    }else {
                        // at most 8 types can be selected
                        if (listChosed.size() <8){
                            listChosed.add(data.get(position).getTypeName());
                            holder.textView.setBackgroundResource(R.drawable.shape_red_4dp);
                            holder.textView.setTextColor(Color.parseColor("#FFFFFF"));
                        }else {
                            Toast.makeText(context, "最多可以选择8项", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView textView;
        public MyViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tvType);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the selection so the next opening starts empty; before the first show there is none.
        if (listAdapter != null) {
            listAdapter.clearList();
        }
    }
}
