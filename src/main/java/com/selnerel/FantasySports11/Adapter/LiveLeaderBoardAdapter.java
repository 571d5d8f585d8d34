/*
 * Binds each joined team of a live contest into a leaderboard row. A row shows the avatar, team
 * name and number, rank, points, a rank-movement arrow and a winnings or winning-zone label, and
 * row colors alternate. Tapping a row calls ViewTeam, which fetches that team's players through
 * the viewteam API. ViewTeam turns them into captainListGetSet models with short role codes,
 * stores them in GlobalVariables and opens PreviewActivity. Tapping the avatar opens a profile
 * dialog owned by the holder and filled during binding. A progress dialog from the MainActivity
 * instance covers the request, and each failure path vibrates and offers a Retry that repeats the
 * same ViewTeam call.
 */
package com.selnerel.FantasySports11.Adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.Activity.MainActivity;
import com.selnerel.FantasySports11.Activity.PreviewActivity;
import com.selnerel.FantasySports11.Api.ApiClient;
import com.selnerel.FantasySports11.Api.ApiInterface;
import com.selnerel.FantasySports11.Api.ConnectionDetector;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.JoinTeamGetSet;
import com.selnerel.FantasySports11.GetSet.SelectedPlayersGetSet;
import com.selnerel.FantasySports11.GetSet.captainListGetSet;
import com.selnerel.FantasySports11.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveLeaderBoardAdapter extends RecyclerView.Adapter<LiveLeaderBoardAdapter.MyViewHolder> {

    Context context;
    ArrayList<JoinTeamGetSet> list;
    int challenge_id;
    /**
     * Player list from the most recent 200 response to viewteam; each such response overwrites it.
     */
    ArrayList<SelectedPlayersGetSet> playerList;
    UserSessionManager session;
    GlobalVariables gv;
    MainActivity ma;
    Vibrator vibrate;
    /**
     * Log tag used by the ViewTeam request logging.
     */
    String TAG ="Edit team";
    ConnectionDetector cd;


    /**
     * The context's Application object must be a GlobalVariables, or the cast below throws a
     * ClassCastException. The list is kept by reference, so later changes to it show only after
     * the adapter is notified.
     */
    public LiveLeaderBoardAdapter(Context context, ArrayList<JoinTeamGetSet> list, int challenge_id) {
        this.context = context;
        this.list = list;
        this.challenge_id=challenge_id;
        session = new UserSessionManager(context);
        gv = (GlobalVariables) context.getApplicationContext();
        ma = new MainActivity();
        vibrate = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        cd = new ConnectionDetector(context);
    }


    @NonNull
    @Override
    public LiveLeaderBoardAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_leaderboard,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveLeaderBoardAdapter.MyViewHolder holder, int position) {
        // Copied to a final local so the row click listener can read it; a click uses the position
        // from bind time.
        final int i=position;


        // Rows with an empty image URL skip this load and show the layout's avatar.
        if(!list.get(position).getImage().equals("")){
            // Scales the image to 100 by 100 pixels before it goes into the circular view.
            Picasso.with(context).load(list.get(position).getImage()).resize(100,100).into(holder.userImage);
        } else {
            // Cancelling any pending load stops a request started for this holder's earlier row
            // from later overwriting the default avatar.
            Picasso.with(context).cancelRequest(holder.userImage);
            holder.userImage.setImageResource(R.drawable.avtar);
        }
        holder.teamName.setText(list.get(position).getTeamname());
        holder.teamNumber.setText("Team "+list.get(position).getTeamnumber());
        holder.rank.setText("Rank #"+list.get(position).getGetcurrentrank());
        holder.points.setText(""+list.get(position).getPoints());

        // Any arrow name other than up-arrow or equal-arrow, including an unknown one, shows the
        // down arrow.
        if(list.get(position).getArrowname().equals("up-arrow"))
        {
            holder.indicatorIcon.setImageResource(R.drawable.up_arrow);
        }
        else if(list.get(position).getArrowname().equals("equal-arrow"))
        {
            holder.indicatorIcon.setImageResource(R.drawable.up_down_arrow);
        }
        else
        {
            holder.indicatorIcon.setImageResource(R.drawable.down_arrow);
        }


        // The label has three states. A non-empty winning amount takes priority over the
        // winning-zone flag. With no amount and winning_zone "yes" it reads In winning zone in
        // green. Otherwise it is hidden.
        if(!list.get(position).getWiningamount().equals("")){
            // The user's own team is matched by name, ignoring case. The text color is set in every
            // branch that shows the label so a recycled row does not keep another branch's color.
            if((session.getTeamName().equalsIgnoreCase(list.get(position).getTeamname())))
           {
               holder.winAmount.setText("You Won \u20B9" +list.get(position).getWiningamount());
               holder.winAmount.setTextColor(context.getResources().getColor(R.color.red));
           }
            else {
               holder.winAmount.setText("Won \u20B9"+list.get(position).getWiningamount());
               holder.winAmount.setTextColor(context.getResources().getColor(R.color.MainTextColor));
           }
            holder.winAmount.setVisibility(View.VISIBLE);
        }
        else if(list.get(position).getWinning_zone().equals("yes")){
            holder.winAmount.setVisibility(View.VISIBLE);
            holder.winAmount.setText("In winning zone");
            holder.winAmount.setTextColor(context.getResources().getColor(R.color.greencolor));
        }
        else {
            holder.winAmount.setVisibility(View.GONE);
        }



        // Even positions use the myteam color and odd ones otherteam, so rows 0, 1, 2 get myteam,
        // otherteam, myteam.
        if(position%2==0)
        {
            holder.itemView.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.myteam)));

        }else{
            holder.itemView.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.otherteam)));

        }
        // Team id, number and points go in as strings; ViewTeam parses the id back to an int for
        // the intent.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTeam(String.valueOf(list.get(i).getTeamid()),String.valueOf(list.get(i).getTeamnumber()),
                        String.valueOf(list.get(i).getPoints()),list.get(i).getTeamname());
             }
        });


        // Fills this holder's profile dialog with the same image and team name, so the dialog
        // reflects whichever row was bound last.
        if(!list.get(position).getImage().equals("")){
            Picasso.with(context).load(list.get(position).getImage()).into(holder.profileimage);
        } else {
            Picasso.with(context).cancelRequest(holder.profileimage);
            holder.profileimage.setImageResource(R.drawable.avtar);
        }
        holder.userteamname.setText(list.get(position).getTeamname());


        // Size, background and gravity are set after show. The wrap-content size replaces the 350
        // by 350 set when the holder was built.
        holder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.dialog.show();
                holder.dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                holder.dialog.getWindow().setGravity(Gravity.CENTER);
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row views and builds one profile Dialog per holder from the adapter's context;
     * the dialog is reused across rebinds rather than created on each tap.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userImage;
        final TextView teamName,teamNumber,winAmount,rank,points;
        ImageView indicatorIcon,profileimage;
        TextView userteamname;
        Dialog dialog=new Dialog(context);


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            userImage=itemView.findViewById(R.id.userImage);
            teamName=itemView.findViewById(R.id.teamName);
            teamNumber=itemView.findViewById(R.id.teamNumber);
            rank=itemView.findViewById(R.id.rank);
            winAmount=itemView.findViewById(R.id.winAmount);
            points=itemView.findViewById(R.id.points);
            indicatorIcon=itemView.findViewById(R.id.indicatorIcon);


            // requestWindowFeature must run before setContentView, or the dialog throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.leader_board_player_profile);
            dialog.getWindow().setLayout(350, 350);
            // These views belong to the dialog's layout, not the row, so they are looked up on the
            // dialog.
            profileimage=dialog.findViewById(R.id.profileimage);
            userteamname=dialog.findViewById(R.id.userteamname);
        }
    }





    /**
     * Requests one team's players for the session user and the current match key from
     * GlobalVariables, without blocking. teamname is used only for the preview title and for a
     * retry.
     */
    public void ViewTeam(final String teamid, final String teamnumber, final String ttp, String teamname) {

        // Each branch of both callbacks dismisses this progress dialog before showing anything
        // else.
        ma.showProgressDialog(context);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ArrayList<SelectedPlayersGetSet>> call = apiService.viewteam(session.getUserId(), gv.getMatchKey(), teamid, teamnumber);
        call.enqueue(new Callback<ArrayList<SelectedPlayersGetSet>>() {
            @Override
            public void onResponse(Call<ArrayList<SelectedPlayersGetSet>> call, Response<ArrayList<SelectedPlayersGetSet>> response) {
                Log.i(TAG, "Number of movies received: complete");
                Log.i(TAG, "Number of movies received: " + response.toString());
                // Only HTTP 200 counts as success. Any other code, including other 2xx codes, goes
                // to the error dialog below.
                if (response.code() == 200) {
                    ma.dismissProgressDialog();
                    // Any exception while reading the body, mapping players or building the intent
                    // lands in this catch and shows the same retry dialog. Examples are a null
                    // body or a non-numeric team id.
                    try {
                        Log.i(TAG, "Number of movies received: " + String.valueOf(response.body().size()));
                        playerList = response.body();
                        // This local list hides the adapter's list field inside the callback.
                        ArrayList<captainListGetSet> list = new ArrayList<>();
                        captainListGetSet model;
                        for (SelectedPlayersGetSet playerModel : playerList) {
                            Log.i("Selected team ", playerModel.getName());
                            Log.i("captain", playerModel.getCaptain());
                            Log.i("Vice captain", playerModel.getVicecaptain());

                            model = new captainListGetSet();
                            model.setTeam(playerModel.getTeam());
                            model.setName(playerModel.getName());
                            model.setCredit(playerModel.getCredit());
                            model.setImage(playerModel.getImage());

                            model.setPoints(playerModel.getPoints());
                            // Maps API role names to short labels: keeper to Wk, batsman to Bat,
                            // bowler to Bow, allrounder to AR. Any other role leaves the model's
                            // role unset.
                            if (playerModel.getRole().equals("keeper")) {
                                model.setRole("Wk");
                            }
                            if (playerModel.getRole().equals("batsman")) {
                                model.setRole("Bat");
                            }
                            if (playerModel.getRole().equals("bowler")) {
                                model.setRole("Bow");
                            }
                            if (playerModel.getRole().equals("allrounder")) {
                                model.setRole("AR");
                            }
                            model.setId(playerModel.getId());
                            model.setCaptain(String.valueOf(playerModel.getCaptain()));
                            model.setVc(String.valueOf(playerModel.getVicecaptain()));
                            list.add(model);
                        }


                        String strMaxWords = teamname;
                        // A name longer than 10 characters is cut to its first 11 characters plus
                        // "...". A 15-character name therefore shows 11 characters and "...",
                        // followed by " (T2)" for team 2.
                        if (teamname.length() > 10) {
                            strMaxWords = teamname.substring(0, 11) + "...";
                        }

                        Intent intent = new Intent(context, PreviewActivity.class);
                        intent.putExtra("team_name", strMaxWords + " (T" + teamnumber + ")");
                        // The converted player list reaches PreviewActivity through the shared
                        // GlobalVariables object, not as an intent extra.
                        gv.setCaptainList(list);
                        // Integer.parseInt throws on a non-numeric id, which the catch below
                        // handles.
                        intent.putExtra("TeamID", Integer.parseInt(teamid));
                        intent.putExtra("teamNumber", teamnumber);
                        intent.putExtra("ttp", ttp);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // API 26 and up use a 500 ms one-shot VibrationEffect; older versions use
                        // the vibrate call that takes a duration.
                        if (Build.VERSION.SDK_INT >= 26) {
                            vibrate.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            vibrate.vibrate(500);
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                context);
                        builder.setTitle("Something went wrong");
                        // Not cancelable, so the user must choose Retry or Cancel to close it.
                        builder.setCancelable(false);
                        builder.setMessage("Something went wrong, Please try again");
                        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                // Retry repeats the whole request with the same arguments and
                                // shows a new progress dialog.
                                ViewTeam(teamid, teamnumber, ttp, teamname);
                            }
                        });
                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            // Cancel only closes the dialog.
                            public void onClick(DialogInterface arg0, int arg1) {
                            }
                        });
                        // show is wrapped because it can throw when the context can no longer host
                        // a window, for example a finished activity.
                        try {
                            builder.show();
                        } catch (Exception elec) {
                            elec.printStackTrace();
                        }
                    }
                } else {
                    // Non-200 codes are logged and then get the same vibrate-and-retry path as a
                    // thrown exception.
                    ma.dismissProgressDialog();
                    Log.i(TAG, "Responce code " + response.code());
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrate.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        vibrate.vibrate(500);
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            context);
                    builder.setTitle("Something went wrong");
                    builder.setCancelable(false);
                    builder.setMessage("Something went wrong, Please try again");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            ViewTeam(teamid, teamnumber, ttp, teamname);
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                        }
                    });
                    try {
                        builder.show();
                    } catch (Exception elec) {
                        elec.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<ArrayList<SelectedPlayersGetSet>> call, Throwable t) {
                // Log error here since request failed
                ma.dismissProgressDialog();

                Log.i(TAG, t.toString());

                if (Build.VERSION.SDK_INT >= 26) {
                    vibrate.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrate.vibrate(500);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        context);
                builder.setTitle("Something went wrong");
                builder.setCancelable(false);
                builder.setMessage("Something went wrong, Please try again");
                builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        ViewTeam(teamid, teamnumber, ttp, teamname);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
                try {
                    builder.show();
                } catch (Exception elec) {
                    elec.printStackTrace();
                }

            }
        });
    }

}
