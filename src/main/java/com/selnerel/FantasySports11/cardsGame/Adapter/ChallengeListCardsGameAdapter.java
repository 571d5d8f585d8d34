/*
 * Lists open card-game challenges and keeps each bound row live. Binding fills in bonus, entry fee
 * and prize texts, picks a trophy image, starts a looping fade on the row's opponent-found panel
 * and registers a listener for getJoinedContestUser on the application's socket. When an event's
 * challengeid matches the row, the panel toggles and shows the joining team's name. onViewRecycled
 * removes that listener and stops the fade. Tapping the fee button stores the challenge id on the
 * application object and opens ChooseLeagueActivity.
 */
package com.selnerel.FantasySports11.cardsGame.Adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.Activity.MainActivity;
import com.selnerel.FantasySports11.Api.ConnectionDetector;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.challengesGetSet;
import com.selnerel.FantasySports11.R;
import com.selnerel.FantasySports11.cardsGame.Activity.ChooseLeagueActivity;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class ChallengeListCardsGameAdapter extends RecyclerView.Adapter<ChallengeListCardsGameAdapter.MyViewHolder> {
    ArrayList<challengesGetSet> list;
    Context context;
    Vibrator vibrate;
    MainActivity ma;
    GlobalVariables gv;
    UserSessionManager session;
    ConnectionDetector cd;
    Socket socket;

    public ChallengeListCardsGameAdapter(Context context,ArrayList<challengesGetSet> list) {
        this.list = list;
        this.context = context;
        vibrate = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
        ma = new MainActivity();
        gv = (GlobalVariables) context.getApplicationContext();
        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
        socket = gv.getSocket();
    }

    @NonNull
    @Override
    public ChallengeListCardsGameAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.challenge_list_card_games, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int pos) {
        // The click and socket listeners below index list with this position, captured at bind
        // time rather than looked up when they fire.
        final int adapterPosition =holder.getAdapterPosition();

        NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
        // df is the same object as nf, so applyPattern changes how nf.format writes the fees
        // below, grouping by three digits, e.g. 1500 as "1,500".
        DecimalFormat df = (DecimalFormat)nf;
        df.applyPattern("##,##,###.##");


        // Only 1 marks a bonus contest; any other value clears the text so a recycled row does not
        // keep an earlier bonus.
        if (list.get(adapterPosition).getIs_bonus()==1){
            holder.bonusPercentage.setText("Bonus "+list.get(adapterPosition).getBonus_percentage()+"%");
        }else {
            holder.bonusPercentage.setText("");
        }
        // Trophy art cycles through four images by position, e.g. position 5 gives 5 % 4 = 1 and
        // the second image.
        int value = pos % 4;
        if (value == 0) {
            holder.trophy.setImageResource(R.drawable.ic_trophy_contest_dumy);
        } else if (value == 1) {
            holder.trophy.setImageResource(R.drawable.ic_trophy_contest_dumy2);
        } else if (value == 2) {
            holder.trophy.setImageResource(R.drawable.ic_trophy_contest_dumy3);
        } else if (value == 3) {
            holder.trophy.setImageResource(R.drawable.ic_trophy_contest_dumy4);
        }
        // offerentryfee is a numeric string parsed here; a non-numeric value throws
        // NumberFormatException. When the entry fee is higher, only it is shown; otherwise the
        // offer fee is shown struck through beside it, e.g. entry 49 with offer 59 shows 59
        // crossed out next to 49.
        if (list.get(adapterPosition).getEntryfee()>Integer.parseInt(list.get(adapterPosition).getOfferentryfee())){
            holder.btnJoin.setText("₹ "+nf.format(list.get(adapterPosition).getEntryfee()));
            holder.oldEntry.setVisibility(View.GONE);
        }else {
            holder.oldEntry.setText("₹ "+nf.format(Integer.parseInt(list.get(adapterPosition).getOfferentryfee())));
            holder.btnJoin.setText("₹ "+nf.format(list.get(adapterPosition).getEntryfee()));
            holder.oldEntry.setPaintFlags(holder.oldEntry.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.oldEntry.setVisibility(View.VISIBLE);
        }

        holder.btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The challenge id travels through the application object, not the Intent.
                gv.setChallengeId(list.get(adapterPosition).getId());
                context.startActivity(new Intent(context, ChooseLeagueActivity.class));
            }
        });

        if (list.get(adapterPosition).getWin_amount()!=0){
            // A row recycled from a practice contest gets its Prize label and text size back.
            holder.prizetxt.setVisibility(View.VISIBLE);
            holder.prizeMoney.setTextSize(18);
            String amount;
            double d= list.get(adapterPosition).getWin_amount();
            // Amounts use crore (10,000,000) and lakh (100,000) units: 25,000,000 gives d = 2.5
            // and "₹ 2.5 Crore", while 150,000 fails the crore test and gives "₹ 1.5 Lac". Exactly
            // 10,000,000 prints "1.0 Crore" because d is a double. Smaller amounts are shown as
            // stored.
            d = d/10000000;
            if (Math.abs(d)>=1){
                amount = (d)+" Crore";
                holder.prizeMoney.setText("₹ "+amount);
            }else{
                double d2= list.get(adapterPosition).getWin_amount();
                d2 = d2/100000;
                if (Math.abs(d2)>=1){
                    amount = (d2)+" Lac";
                    holder.prizeMoney.setText("₹ "+amount);
                }else {
                    amount = ""+list.get(adapterPosition).getWin_amount();
                    holder.prizeMoney.setText("₹ "+amount);
                }
            }
        }else{
            // A zero prize marks a practice contest; the button text set from the fee above is
            // overwritten with Invite or Join, depending on the entry's selected flag.
            holder.prizeMoney.setText("Net Practice");
            holder.prizeMoney.setTextSize(12);
            if (list.get(adapterPosition).isIsselected()){
                holder.btnJoin.setText("Invite");
            }else{
                holder.btnJoin.setText("Join");
            }
            holder.prizetxt.setVisibility(View.GONE);
        }
        // The panel starts hidden on every bind, so a recycled row never shows another challenge's
        // team until a matching socket event reveals it.
        holder.teamFoundLL.setVisibility(View.GONE);
        ObjectAnimator animFirstOne = ObjectAnimator.ofFloat(holder.teamFoundLL, "alpha", 1f, 0.3f);
        animFirstOne.setDuration(2000);
        ObjectAnimator animSecondOne = ObjectAnimator.ofFloat(holder.teamFoundLL, "alpha", 0.3f, 1f);
        animSecondOne.setDuration(2000);
        final AnimatorSet mAnimationSet = new AnimatorSet();
        holder.fadeSet = mAnimationSet;
        // One cycle is a 2 s fade to 30% alpha followed by a 2 s fade back, 4 s in all. The set is
        // kept on the holder so onViewRecycled can stop it.
        mAnimationSet.play(animSecondOne).after(animFirstOne);

        // Restart the fade sequence whenever it ends so it loops continuously, until the row is
        // recycled
        mAnimationSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mAnimationSet.start();

            }
        });
        mAnimationSet.start();

        Log.i("socketid","ScoketID : "+socket.id());


        // A listener is registered on the shared socket each time a row is bound, and removed when
        // the row is recycled. Its callback runs off the UI thread, so view changes are posted
        // through runOnUiThread, which requires context to be an Activity.
        holder.joinedListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.i("Socket_received","getJoinedContestUser");
                // Expects args[0] to be a JSONObject whose data object holds challengeid and
                // teamname.
                final JSONObject resObj = (JSONObject) args[0];
                Log.i("response is ", resObj.toString());
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            JSONObject finalObj = resObj.getJSONObject("data");

                            Log.i("response data is ", finalObj.toString());
                            Log.i("challenge_id", String.valueOf(list.get(adapterPosition).getId()));
                            // Each bound row receives every event, so each listener compares the
                            // event's challengeid with its own row's id and ignores the rest; JSON
                            // errors are caught and only logged.
                            if (finalObj.getInt("challengeid")==(list.get(adapterPosition).getId())){
                                Log.i("challenge_id",String.valueOf(list.get(adapterPosition).getId()));

                                    // Each matching event flips the panel, so a second event for
                                    // the same challenge hides it again.
                                    if (holder.teamFoundLL.getVisibility()==View.GONE){
                                        holder.teamFoundLL.setVisibility(View.VISIBLE);
                                    }else {
                                        holder.teamFoundLL.setVisibility(View.GONE);
                                    }
                                    holder.teamName.setText(finalObj.getString("teamname"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        };
        socket.on("getJoinedContestUser", holder.joinedListener);

    }

    @Override
    public void onViewRecycled(@NonNull MyViewHolder holder) {
        // Only this row's listener is removed; the other rows' listeners for the same event stay
        // registered.
        socket.off("getJoinedContestUser", holder.joinedListener);
        // Listeners are removed before cancel because cancel ends the set and would otherwise fire
        // onAnimationEnd, which restarts it.
        holder.fadeSet.removeAllListeners();
        holder.fadeSet.cancel();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Besides the row views, holds the row's fade set and socket listener, which bind creates and
     * onViewRecycled releases.
     */
    class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView prizetxt,prizeMoney,oldEntry,bonusPercentage,btnJoin;
        ImageView trophy;
        TextView teamName;
        LinearLayout teamFoundLL;
        AnimatorSet fadeSet;
        Emitter.Listener joinedListener;

        public MyViewHolder(View itemView)
        {
            super(itemView);
            prizetxt = itemView.findViewById(R.id.prizetxt);
            prizeMoney = itemView.findViewById(R.id.prizeMoney);
            oldEntry = (TextView) itemView.findViewById(R.id.oldEntry);
            bonusPercentage = (TextView) itemView.findViewById(R.id.bonusPercentage);
            btnJoin = (TextView) itemView.findViewById(R.id.btnJoin);
            trophy = itemView.findViewById(R.id.trophy);
            teamName = itemView.findViewById(R.id.teamName);
            teamFoundLL = itemView.findViewById(R.id.teamFoundLL);
        }
    }

}
