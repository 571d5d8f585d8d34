/*
 * Binds each contest in a challenge list to a row view and routes taps from that row. getView
 * fills the row's labels from one challengesGetSet entry: prize amounts, spots, winner percentage,
 * entry fee and badges. It also sets two listeners: the row itself opens a details screen, and the
 * join button either shares an invite or calls MyTeams. MyTeams fetches the user's teams for the
 * current match and contest and counts the ones not yet used. That count picks the create, join or
 * choose-team screen. The click handler and MyTeams share the joinFee field, and match and team
 * data pass to other screens through the application's GlobalVariables.
 */
package com.selnerel.FantasySports11.Adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnerel.FantasySports11.Activity.AllChallengesActivity;
import com.selnerel.FantasySports11.Activity.ChooseTeamActivity;
import com.selnerel.FantasySports11.Activity.CreateTeamActivity;
import com.selnerel.FantasySports11.Activity.DetailsActivity;
import com.selnerel.FantasySports11.Activity.DetailsDuoActivity;
import com.selnerel.FantasySports11.Activity.JoinContestActivity;
import com.selnerel.FantasySports11.Activity.LoginActivity;
import com.selnerel.FantasySports11.Activity.MainActivity;
import com.selnerel.FantasySports11.Api.ApiClient;
import com.selnerel.FantasySports11.Api.ApiInterface;
import com.selnerel.FantasySports11.Api.ConnectionDetector;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.MyTeamsGetSet;
import com.selnerel.FantasySports11.GetSet.challengesGetSet;
import com.selnerel.FantasySports11.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChallengeListAdapter extends BaseAdapter {
    /**
     * Reassigned on every getView call, so it only ever holds the most recently inflated row.
     */
    View itemView;
    /**
     * Contests read by position in getView, in both click listeners and in the MyTeams callbacks;
     * getCount follows its size.
     */
    ArrayList<challengesGetSet> list;
    Context context;
    GlobalVariables globalVariables;
    MainActivity mainActivity;
    UserSessionManager session;
    /**
     * Teams returned by the last 200 response in MyTeams; handed to GlobalVariables when two or
     * more of them are unused.
     */
    ArrayList<MyTeamsGetSet> selectedteamList;
    ConnectionDetector connectionDetector;
     Vibrator vibrate;
    double usableB, availableB;  Dialog teamd;
     Dialog dialog;
    /**
     * Entry fee of the contest whose join button was last tapped, kept as a string. The click
     * handler sets it before MyTeams runs, and MyTeams reads it in its one-unused-team branch.
     */
    String joinFee = "";

    /**
     * Log tag for every log line written by MyTeams.
     */
    String TAG = "dialog";

    /**
     * The vibrator is fetched once and reused by every error path.
     */
    public ChallengeListAdapter(Context context, ArrayList<challengesGetSet> list) {
        this.list = list;
        this.context = context;
        vibrate = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        mainActivity = new MainActivity();
    }

    @Override
    public int getCount() {
        // The row count is the list size, so the list passed to the constructor must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a fresh row instead of reusing convertView, so the listeners set
        // below always belong to this position.
        itemView = layoutInflater.inflate(R.layout.challenge_list, null);

        // The cast requires the app's Application class to be GlobalVariables; the session and
        // connection helpers are rebuilt for each row.
        globalVariables = (GlobalVariables) context.getApplicationContext();
        session = new UserSessionManager(context);

        connectionDetector = new ConnectionDetector(context);

        final TextView confirm, prizeTxt,MultiEntry,ConfirmedMatch,BonusLable,PrizeMoney,TeamsLeft,Totalteams;
        final TextView uptoentries,WinningPercentage,BonusPercentage,FirstPrize;
        ProgressBar teamsleftPBar;

        prizeTxt = (TextView) itemView.findViewById(R.id.prizetxt);
        MultiEntry = (TextView) itemView.findViewById(R.id.multiEntry);
        ConfirmedMatch = (TextView) itemView.findViewById(R.id.confirmedMatch);
        BonusLable = (TextView) itemView.findViewById(R.id.bonusLable);
        PrizeMoney = (TextView) itemView.findViewById(R.id.prizeMoney);
        TeamsLeft = (TextView) itemView.findViewById(R.id.teamsLeft);
        Totalteams = (TextView) itemView.findViewById(R.id.totalTeams);
        teamsleftPBar = (ProgressBar) itemView.findViewById(R.id.teamEnteredPB);

        confirm = (TextView) itemView.findViewById(R.id.confirm);
        uptoentries = (TextView) itemView.findViewById(R.id.uptoentries);
        WinningPercentage = (TextView) itemView.findViewById(R.id.winningpercentage);

        BonusPercentage = (TextView) itemView.findViewById(R.id.bonusPercentage);
        FirstPrize = (TextView) itemView.findViewById(R.id.firstprize);
        // The English locale fixes the separators. DecimalFormat takes the grouping size from the
        // last interval, so this pattern groups by three with up to two fraction digits: 1234567
        // becomes "1,234,567".
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.ENGLISH);
        formatter.applyPattern("##,##,###.##");

        // A multi-entry contest shows its team limit, so a limit of 6 gives "Upto 6 Entries".
        if (list.get(position).getMulti_entry() == 1) {
            uptoentries.setText("Upto " + list.get(position).getTeam_limit() + " Entries");
        }
        else{

            uptoentries.setText("Single Entry");
        }
        if (list.get(position).getIs_bonus() == 1) {
            BonusPercentage.setText("Bonus " + list.get(position).getBonus_percentage() + "%");
        }
        else{
            BonusPercentage.setText("");
        }

        // With exactly one winner, the first prize is the whole win amount. Otherwise it is the
        // first price-card entry parsed as a double, so a multi-winner contest needs a non-empty
        // price card whose first price is numeric, or this line throws.
        double tempAMT = 0;
        if (list.get(position).getTotalwinners() == 1) {
             tempAMT=list.get(position).getWin_amount();
        }
        else{
            tempAMT=Double.parseDouble(list.get(position).getPrice_card().get(0).getPrice());

        }
        // Large amounts are shown in crores or lakhs
        double conval =tempAMT / 10000000;
        // Worked example: 25,000,000 gives 2.5, shown as "2.5 Crore". 500,000 falls through and
        // gives "5.0 Lac". 5,000 stays as "5000.0", because a double is concatenated into the
        // string.
        if (Math.abs(conval) >= 1) {
            String p = conval + " Crore";
            FirstPrize.setText("\u20B9 " + p);
        } else {

            double conval1 = tempAMT / 100000;
            if (Math.abs(conval1) >= 1) {

                String p = conval1 + " Lac";
                FirstPrize.setText("\u20B9 " + p);
            } else {
                String p = "" + tempAMT;
                FirstPrize.setText("\u20B9 " + p);
            }

        }

        // Amount contests have a fixed size. Spots left is maximum_user minus joined users, so 100
        // and 97 give "Only 3 spots left", and the bar fills by joined users out of the maximum.
        if (list.get(position).getContest_type().equals("Amount")) {

            int spotsLeftVal = list.get(position).getMaximum_user() - list.get(position).getJoinedusers();
            if(spotsLeftVal == 0){
                TeamsLeft.setText("Contest Full");

            }else if(spotsLeftVal == 1){
                TeamsLeft.setText("Only "+formatter.format(spotsLeftVal)+" spot left");

            }else{
                TeamsLeft.setText("Only "+formatter.format(spotsLeftVal)+" spots left");
            }

            Totalteams.setText(formatter.format(list.get(position).getMaximum_user()) + " Spots");
            teamsleftPBar.setMax(list.get(position).getMaximum_user());
            teamsleftPBar.setProgress(list.get(position).getJoinedusers());

            // The percentage is rounded up: 3 winners of 8 spots gives 300 / 8 = 37.5, shown as 38.
            // A maximum_user of zero gives an infinite percentage here.
            double temp = list.get(position).getTotalwinners() * 100.0 / list.get(position).getMaximum_user();
            int temp1 = (int) Math.ceil(temp);
            WinningPercentage.setText(temp1 + "% Winners");

        } else {
            // Other contest types have no fixed size. The stored winning percentage is rounded up
            // but stays a double, so 37.2 shows as "38.0% Winners". The bar's maximum equals its
            // progress, so it appears full whenever anyone has joined.
            double temp = Math.ceil(list.get(position).getWinning_percentage());
            WinningPercentage.setText(temp + "% Winners");
            if(list.get(position).getJoinedusers() == 1){
                TeamsLeft.setText(formatter.format(list.get(position).getJoinedusers()) + " spot joined");
            }
            else{
                TeamsLeft.setText(formatter.format(list.get(position).getJoinedusers()) + " spots joined");
            }

           Totalteams.setText("\u221E Spots");
            teamsleftPBar.setMax(list.get(position).getJoinedusers());
            teamsleftPBar.setProgress(list.get(position).getJoinedusers());
        }

        final TextView btnJoin = (TextView) itemView.findViewById(R.id.btnJoin);

        final TextView oldEntryFee = (TextView) itemView.findViewById(R.id.oldEntry);




        // A selected row turns the button into an invite. Otherwise an empty or zero offer fee
        // hides the second price. Any other offer fee must parse as an int and is shown with
        // strike-through beside the entry fee.
        if(list.get(position).isIsselected()){
            btnJoin.setText("Invite");
            oldEntryFee.setVisibility(View.GONE);
        }
        else if (list.get(position).getOfferentryfee().equals("") || Integer.parseInt(list.get(position).getOfferentryfee()) == 0) {

            oldEntryFee.setVisibility(View.GONE);
            btnJoin.setText("\u20B9 " + formatter.format(list.get(position).getEntryfee()));
        } else {

            oldEntryFee.setVisibility(View.VISIBLE);
            btnJoin.setText("\u20B9 " + formatter.format(list.get(position).getEntryfee()));
            oldEntryFee.setText("\u20B9 " + formatter.format(Integer.parseInt(list.get(position).getOfferentryfee())));

            oldEntryFee.setPaintFlags(oldEntryFee.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if(list.get(position).isIsselected()){
            btnJoin.setText("Invite");
        }

        // A Percentage contest type or Percentage price card shows the ConfirmedMatch badge and
        // hides confirm; other contests show confirm only when confirmed_challenge is 1.
        if (list.get(position).getContest_type().equalsIgnoreCase("Percentage") || list.get(position).getPricecard_type().equalsIgnoreCase("Percentage")) {

            ConfirmedMatch.setVisibility(View.VISIBLE);
            confirm.setVisibility(View.GONE);

        } else {
            ConfirmedMatch.setVisibility(View.GONE);
            if (list.get(position).getConfirmed_challenge() == 1) {

                confirm.setVisibility(View.VISIBLE);
            } else {

                confirm.setVisibility(View.GONE);
            }

        }
        if (list.get(position).getIs_bonus() == 1) {

            BonusLable.setVisibility(View.VISIBLE);
        } else {

            BonusLable.setVisibility(View.GONE);
        }

        if (list.get(position).getMulti_entry() == 1) {
            MultiEntry.setVisibility(View.VISIBLE);
        } else {

            MultiEntry.setVisibility(View.GONE);
        }

        btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first, and only the join path below sets it again, so after an invite
                // tap it stays empty.
                joinFee = "";


                if(list.get(position).isIsselected()){


                    // The invite text combines the app name, both team names from GlobalVariables,
                    // this contest's refer code, and the session's referral code appended to the
                    // download string resource; the system chooser picks the target app.
                    String shareBody =
                            "You’ve been challenged! \n\nThink you can beat me? Join the contest on "+context.getResources().getString(R.string.app_name)+" for the "+globalVariables.getTeam1()+" vs "+globalVariables.getTeam2()+" match and prove it!\n\nUse Contest Code "+list.get(position).getRefercode()+" & join the action NOW!"+
                                    "Visit https://contest-app.example or click "+ context.getResources().getString(R.string.apk_download_url)+session.getReferalCode()+" to download the application.";
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }else{

                    // The fee is stored before the connectivity check, so the offline alert's
                    // Retry path still finds it when MyTeams reaches its one-unused-team branch.
                    joinFee = String.valueOf(list.get(position).getEntryfee());
                    if (connectionDetector.isConnectingToInternet()) {


                        // An empty duotype means a normal contest and goes to team lookup. Any
                        // other duotype records the challenge id globally and opens the duo
                        // details screen instead.
                        if (list.get(position).getDuotype().equals("")) {

                            MyTeams(position, list.get(position).getId());

                        } else {

                            globalVariables.setChallengeId(list.get(position).getId());

                            Intent duoDetail = new Intent(context, DetailsDuoActivity.class);
                            duoDetail.putExtra("challenge_id", list.get(position).getId());
                            duoDetail.putExtra("duoType", list.get(position).getDuotype());
                            context.startActivity(duoDetail);

                        }
                    } else {

                        // API 26 and later use a one-shot VibrationEffect; older versions use the
                        // millisecond overload. Every error path in this class repeats this
                        // pattern for 500 ms.
                        if (Build.VERSION.SDK_INT >= 26) {
                            vibrate.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            vibrate.vibrate(500);
                        }

                        final AlertDialog.Builder alert = new AlertDialog.Builder(context);
                        alert.setTitle("Internet connection");
                        alert.setCancelable(false);
                        alert.setMessage("Please check your internet connection");
                        // Retry goes straight to MyTeams for this row, without checking
                        // connectivity or the duo type again.
                        alert.setPositiveButton("Retry", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                MyTeams(position, list.get(position).getId());
                            }

                        });
                        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        // show can throw when the context cannot host a window; here that only
                        // prints the stack trace.
                        try {

                            alert.show();
                        } catch (Exception w) {
                            w.printStackTrace();
                        }

                    }


                }

            }
        });

        // A non-zero win amount uses the same crore and lakh scaling as the first prize. Zero
        // marks a practice contest, which replaces the prize, first-prize and button texts and
        // hides the prize label and struck-through fee.
        if (list.get(position).getWin_amount() != 0) {
            double tempAmount = list.get(position).getWin_amount();
            double conversion = tempAmount / 10000000;
            if (Math.abs(conversion) >= 1) {
                String pattern = conversion + " Crore";
                PrizeMoney.setText("\u20B9 " + pattern);
            } else {

                double conversion1 = tempAmount / 100000;
                if (Math.abs(conversion1) >= 1) {
                    String pattern = conversion1 + " Lac";

                    PrizeMoney.setText("\u20B9 " + pattern);
                } else {

                    String pattern = "" + tempAmount;

                    PrizeMoney.setText("\u20B9 " + pattern);
                }

            }
        } else {
            PrizeMoney.setText("Net Practice");
            PrizeMoney.setTextSize(12);
            FirstPrize.setText("Glory awaits!");
            // The practice label overrides the fee text set earlier, except that a selected row
            // still reads Invite.
            if(list.get(position).isIsselected()){
                btnJoin.setText("Invite");
            }
            else{
                btnJoin.setText("Join");
            }

            prizeTxt.setVisibility(View.GONE);
            oldEntryFee.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps open the same details screens as the join button, chosen by duotype,
                // after recording the challenge id in GlobalVariables.
                if (list.get(position).getDuotype().equals("")) {

                    globalVariables.setChallengeId(list.get(position).getId());
                    Intent chDetail = new Intent(context, DetailsActivity.class);
                    chDetail.putExtra("challenge_id", list.get(position).getId());
                    context.startActivity(chDetail);
                } else {

                    globalVariables.setChallengeId(list.get(position).getId());
                    Intent duoDetail = new Intent(context, DetailsDuoActivity.class);
                    duoDetail.putExtra("challenge_id", list.get(position).getId());
                    duoDetail.putExtra("duoType", list.get(position).getDuotype());
                    context.startActivity(duoDetail);
                }
            }
        });
        return itemView;
    }

    /**
     * Loads the user's teams for the current match and for contest id, then routes to the next
     * screen. pos indexes list, and both arguments pass unchanged into every retry.
     */
    public void MyTeams(final int pos, final int id) {



        // The progress dialog stays up until a 200 or 401 response dismisses it, or the user taps
        // Cancel on an error alert.
        mainActivity.showProgressDialog(context);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // The user id comes from the session and the match key from GlobalVariables, so both must
        // be set before a join is attempted.
        Call<ArrayList<MyTeamsGetSet>> call = apiInterface.getMyTeams(session.getUserId(), globalVariables.getMatchKey(), id);

        call.enqueue(new Callback<ArrayList<MyTeamsGetSet>>() {
            @Override
            public void onResponse(Call<ArrayList<MyTeamsGetSet>> call, final Response<ArrayList<MyTeamsGetSet>> response) {

                Log.i(TAG, "Number of movies received: " + "complete");
                Log.i(TAG, "Number of movies received: " + response.toString());
                int code = response.code();
                if (code == 200) {

                    mainActivity.dismissProgressDialog();

                    // Any exception while reading the body, such as a null body, lands in the
                    // catch below and shows the retry alert.
                    try {
                        int unusedCount = 0, selectedCount = 0,totalCount = 0;

                        int temid = 0;
                        Log.i(TAG, "Number of movies received: " + String.valueOf(response.body().size()));
                        selectedteamList = new ArrayList<MyTeamsGetSet>();
                        selectedteamList = response.body();

                        //status code 200 means Ok and valid teams created by user

                        totalCount = selectedteamList.size();
                        // Teams already used in a contest come back flagged as selected. temid
                        // ends as the id of the last unselected team in list order.
                        for (MyTeamsGetSet tS : selectedteamList) {

                            if (tS.isSelected()) {
                                selectedCount++;

                            } else {
                                temid = tS.getTeamid();
                            }
                        }
                        // Example: 3 teams with 2 selected leave 1 unused, so that team joins
                        // directly. 2 teams with both selected leave 0, so a new team is created
                        // with teamNumber 3.
                        unusedCount = totalCount - selectedCount;

                         if (unusedCount == 0) //join contest with new team
                        {
                            Intent createTeam = new Intent(context, CreateTeamActivity.class);
                            createTeam.putExtra("teamNumber", selectedteamList.size() + 1);
                            createTeam.putExtra("challengeId", list.get(pos).getId());
                            globalVariables.setMulti_entry(String.valueOf(list.get(pos).getMulti_entry()));
                            createTeam.putExtra("entryFee", list.get(pos).getEntryfee());
                            context.startActivity(createTeam);

                        } else if (unusedCount == 1) //join contest with unused team
                        {
                            Intent jointeam = new Intent(context, JoinContestActivity.class);
                            jointeam.putExtra("challenge_id", list.get(pos).getId());
                            jointeam.putExtra("team", String.valueOf(temid));
                            // This branch passes the joinFee string set by the click handler; the
                            // other two pass the list's entry fee value.
                            jointeam.putExtra("entryFee", joinFee);
                            globalVariables.setMulti_entry(String.valueOf(list.get(pos).getMulti_entry()));
                            context.startActivity(jointeam);

                        } else {
                            // With two or more unused teams, the whole team list goes through
                            // GlobalVariables and the choose-team screen opens in join mode.
                            globalVariables.setSelectedTeamList(selectedteamList);


                            Intent createTeam = new Intent(context, ChooseTeamActivity.class);
                            createTeam.putExtra("type", "join");

                            createTeam.putExtra("challengeId", list.get(pos).getId());
                            createTeam.putExtra("entryFee", list.get(pos).getEntryfee());
                            context.startActivity(createTeam);


                            globalVariables.setMulti_entry(String.valueOf(list.get(pos).getMulti_entry()));
                        }
                    }
                    catch (Exception e){
                        if (Build.VERSION.SDK_INT >= 26) {
                            vibrate.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            vibrate.vibrate(500);
                        }
                        e.printStackTrace();
                        final AlertDialog.Builder alert = new AlertDialog.Builder(context);
                        alert.setTitle("Something went wrong");
                        alert.setCancelable(false);
                        alert.setMessage("Something went wrong, Please try again");
                        alert.setPositiveButton("Retry", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Retry reuses the same position and id; this call's progress
                                // dialog was already dismissed, and the new call shows it again.
                                MyTeams(pos, id);
                            }

                        });
                        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mainActivity.dismissProgressDialog();
                            }
                        });
                        try {

                            alert.show();
                        } catch (Exception w) {
                            w.printStackTrace();
                        }
                    }
                } else if (code == 401) {
                    // A 401 ends the session: the user is logged out, the login screen opens, and
                    // finishAffinity is called. The context must be an AllChallengesActivity, or
                    // the cast throws.
                    mainActivity.dismissProgressDialog();
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrate.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        vibrate.vibrate(500);
                    }
                    session.logoutUser();
                    context.startActivity(new Intent(context, LoginActivity.class));
                    ((AllChallengesActivity) context).finishAffinity();

                } else {
                    // Other status codes leave the progress dialog up; Retry calls MyTeams again,
                    // and Cancel dismisses the dialog.
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrate.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        vibrate.vibrate(500);
                    }
                    Log.i(TAG,"Responce code "+response.code());


                    final AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setTitle("Something went wrong");
                    alert.setCancelable(false);
                    alert.setMessage("Something went wrong, Please try again");
                    alert.setPositiveButton("Retry", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            MyTeams(pos, id);
                        }

                    });
                    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mainActivity.dismissProgressDialog();
                        }
                    });
                    try {

                        alert.show();
                    } catch (Exception w) {
                        w.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<MyTeamsGetSet>> call, Throwable t) {
                // Transport failures get the same vibration and retry alert as unexpected status
                // codes, again leaving the progress dialog up until Cancel.
                Log.i(TAG, t.toString()); //request failed

                if (Build.VERSION.SDK_INT >= 26) {
                    vibrate.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrate.vibrate(500);
                }
                final AlertDialog.Builder alert = new AlertDialog.Builder(context);
                alert.setTitle("Something went wrong");
                alert.setCancelable(false);
                alert.setMessage("Something went wrong, Please try again");
                alert.setPositiveButton("Retry", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        MyTeams(pos, id);
                    }

                });
                alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mainActivity.dismissProgressDialog();
                    }
                });
                try {

                    alert.show();
                } catch (Exception w) {
                    w.printStackTrace();
                }
            }
        });

    }


}
