/*
 * Shows a list of transaction records, one row per entry, with amount, type, date, transaction ID,
 * team and an optional source line. The constructor keeps the caller's list and sets up helpers
 * from the context, getCount sizes the list, and getView builds a fresh row for each position from
 * list.get(position). Each row has a detail section that starts hidden and that a tap on the row
 * opens and closes.
 */
package com.selnerel.FantasySports11.Adapter;

import android.content.Context;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnerel.FantasySports11.Activity.MainActivity;
import com.selnerel.FantasySports11.Api.ConnectionDetector;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.TransactionGetSet;
import com.selnerel.FantasySports11.R;

import java.util.ArrayList;

public class TransactionAdapter extends BaseAdapter {
    Context context;
    ArrayList<TransactionGetSet> list;
    MainActivity ma;
    GlobalVariables gv;
    UserSessionManager session;
    ConnectionDetector cd;
    Vibrator vibrate;
    /**
     * The list is kept by reference, so changes the caller makes to it show up the next time rows
     * are built.
     */
    public TransactionAdapter(Context c, ArrayList<TransactionGetSet> transactionList) {
        list=transactionList;
        context=c;
        ma=new MainActivity();
        // The cast needs the app's Application object to be a GlobalVariables, or this throws
        // ClassCastException.
        gv=(GlobalVariables) c.getApplicationContext();
        session=new UserSessionManager(context);
        cd=new ConnectionDetector(context);
        vibrate = (Vibrator)c.getSystemService(Context.VIBRATOR_SERVICE);

    }

    @Override
    public int getCount() {
        // getView reads list.get(position) for each position from 0 to size-1, so the row count
        // must follow the list size.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is ignored, so every row starts with
        // its detail section collapsed.
        View rowView = layoutInflater.inflate(R.layout.transaction_list, null);
        ImageView expand = (ImageView) rowView.findViewById(R.id.expand);
        TextView credit = (TextView) rowView.findViewById(R.id.credit);
        TextView transactionID = (TextView) rowView.findViewById(R.id.transactionID);
        TextView teamName = (TextView) rowView.findViewById(R.id.teamName);
        TextView date = (TextView) rowView.findViewById(R.id.date);
        TextView status = (TextView) rowView.findViewById(R.id.status);
        TextView from = (TextView) rowView.findViewById(R.id.from);

        date.setText(list.get(position).getDate_time());
        // The amount is shown after the rupee sign, as given, with no number formatting.
        credit.setText("\u20b9 "+list.get(position).getAmount());
        status.setText(list.get(position).getType());
        transactionID.setText("Transaction id: "+list.get(position).getTxnid());
        teamName.setText("Team : "+list.get(position).getTeam());
        // An empty source hides the From line, and any other value shows it; a null from getFrom()
        // would throw NullPointerException here.
        if(!list.get(position).getFrom().equals("")){
            from.setText("From : "+list.get(position).getFrom());
            from.setVisibility(View.VISIBLE);
        }else{
            from.setVisibility(View.GONE);
        }
        final LinearLayout infoLL = (LinearLayout) rowView.findViewById(R.id.infoLL);
        // The listener below flips this section between GONE and VISIBLE and swaps the expand icon
        // to match.
        infoLL.setVisibility(View.GONE);
        // Tapping a row toggles its detail section
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Visibility is the only expand state, and rows are rebuilt on each getView, so an
                // expanded row comes back collapsed after it scrolls away.
                if(infoLL.getVisibility() == View.VISIBLE)
                {
                    infoLL.setVisibility(View.GONE);
                    expand.setImageResource(R.drawable.ic_expand_white);

                }
                else
                {
                    infoLL.setVisibility(View.VISIBLE);
                    expand.setImageResource(R.drawable.ic_collapse_white);
                }
            }
        });
        return rowView;
    }
}
