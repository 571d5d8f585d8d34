/*
 * Lists the users of one affiliate level, received from the launching intent together with the
 * level number. onCreate puts the "Level" int extra into the title and reads the "LevelData"
 * parcelable list, then gives that list to the inner adapter. The adapter inflates one row per
 * entry, showing team name, amount played and commission, the last two prefixed with a rupee sign.
 * The adapter holds the same list object as the activity, so the rows follow whatever that list
 * contains.
 */
package com.selnerel.FantasySports11.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.GetSet.AffiliateLevelUsersGetSet;
import com.selnerel.FantasySports11.R;

import java.util.ArrayList;

public class AffialiteLevelIncomeUserDetailsActivity extends AppCompatActivity {
    ArrayList<AffiliateLevelUsersGetSet> list;
    RecyclerView usersList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affialite_level_income_user_details);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView title = findViewById(R.id.title);
        // The launching intent must carry extras, because getExtras() is dereferenced directly; if
        // the "Level" key is absent, getInt returns 0 and the title reads "Level 0".
        title.setText("Level " + getIntent().getExtras().getInt("Level"));

        // The caller must put a list under "LevelData", since the adapter calls size() on it to
        // count rows.
        list = getIntent().getParcelableArrayListExtra("LevelData");
        usersList = findViewById(R.id.usersList);
        usersList.setLayoutManager(new LinearLayoutManager(this));
        usersList.setAdapter(new AffialiteLevelIncomeUserDetailsActivity.adapter(this, list));
    }

    /**
     * Non-static inner adapter; it keeps its own context and list references passed in by
     * onCreate.
     */
    class adapter extends RecyclerView.Adapter<AffialiteLevelIncomeUserDetailsActivity.adapter.MyViewHolder> {

        Context context;
        ArrayList<AffiliateLevelUsersGetSet> list;

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView userName, gameAmount, commission;

            /**
             * Looks up the three row TextViews once per inflated row, so binding only sets their
             * text.
             */
            public MyViewHolder(View view) {
                super(view);
                userName = view.findViewById(R.id.userName);
                gameAmount = view.findViewById(R.id.gameAmount);
                commission = view.findViewById(R.id.commission);
            }
        }

        public adapter(Context context, ArrayList<AffiliateLevelUsersGetSet> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public AffialiteLevelIncomeUserDetailsActivity.adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.affiliate_level_users_single, parent, false);
            return new AffialiteLevelIncomeUserDetailsActivity.adapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(AffialiteLevelIncomeUserDetailsActivity.adapter.MyViewHolder holder, int position) {
            holder.userName.setText(list.get(position).getTeamname());
            // Amounts are plain string concatenation, so a getter value of 250 is shown as "₹ 250"
            // with no number formatting.
            holder.gameAmount.setText("₹ " + list.get(position).getGameplayedamount());
            holder.commission.setText("₹ " + list.get(position).getCommission());
        }


        @Override
        public int getItemCount() {
            // One row per list entry; an empty list shows an empty RecyclerView.
            return list.size();
        }
    }
}
