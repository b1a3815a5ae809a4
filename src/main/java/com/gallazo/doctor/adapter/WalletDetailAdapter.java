/*
 * Binds transaction records to rows showing the name, the timestamp down to the second, and the
 * amount with its sign.
 */
package com.gallazo.doctor.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.TransactionRecordBean;
import com.gallazo.doctor.utils.XDateUtil;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

public class WalletDetailAdapter extends XinBaseAdapter<TransactionRecordBean> {
    public WalletDetailAdapter(Context context, List datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, TransactionRecordBean item) {
        TextView mTvTitle = holder.getView(R.id.tv_item_wallet_mingxi_title);
        TextView mTvDate = holder.getView(R.id.tv_item_wallet_mingxi_date);
        TextView mTvMnoey = holder.getView(R.id.tv_item_wallet_mingxi_money);


        if (item.transactionRecordName != null){
            mTvTitle.setText(item.transactionRecordName);
        }
        if (item.transactionRecordDate != null){
            mTvDate.setText(XDateUtil.timeToString(item.transactionRecordDate,"yyyy-MM-dd HH:mm:ss"));
        }

        // Only positive amounts get an explicit "+". Zero and negative values use plain string
        // concatenation, so a negative amount keeps its own "-" and zero has no sign. For example,
        // 50 shows as "+50" and -20 as "-20", with the number in Java's default string form.
        if (item.transactionRecordPrice > 0){
            mTvMnoey.setText("+"+item.transactionRecordPrice);
        }else{
            mTvMnoey.setText(""+item.transactionRecordPrice);
        }


    }
}
