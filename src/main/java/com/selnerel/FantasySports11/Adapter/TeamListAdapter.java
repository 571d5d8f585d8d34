/*
 * Builds one list row for each saved team. Each row shows how many players the team has in each
 * role and on each side, how many of its players are marked as not playing, and the captain and
 * vice-captain with their photos. Each of the three tap handlers (edit, clone and the whole row)
 * rebuilds captainList from that team's players and stores it in GlobalVariables before starting
 * the next screen. Edit and clone open CreateTeamActivity; a row tap opens PreviewActivity when
 * type is empty and TeamPreviewActivity otherwise. The playerList and captainList fields are
 * shared by all rows and overwritten by whichever handler runs last.
 */
package com.selnerel.FantasySports11.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnerel.FantasySports11.Activity.CreateTeamActivity;
import com.selnerel.FantasySports11.Activity.MainActivity;
import com.selnerel.FantasySports11.Activity.PreviewActivity;
import com.selnerel.FantasySports11.Activity.TeamPreviewActivity;
import com.selnerel.FantasySports11.Api.ConnectionDetector;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.MyTeamsGetSet;
import com.selnerel.FantasySports11.GetSet.SelectedPlayersGetSet;
import com.selnerel.FantasySports11.GetSet.captainListGetSet;
import com.selnerel.FantasySports11.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TeamListAdapter extends BaseAdapter {
    Context context;
    ArrayList<MyTeamsGetSet> list;
    ArrayList<SelectedPlayersGetSet> playerList;
    ArrayList<captainListGetSet> captainList;
    /**
     * An empty type puts the list into view-only mode: the edit and clone buttons are hidden and a
     * row tap goes to PreviewActivity.
     */
    String type;
    MainActivity ma;
    GlobalVariables gv;
    UserSessionManager session;
    ConnectionDetector cd;
    Vibrator vibrate;

    public TeamListAdapter(Context context,ArrayList<MyTeamsGetSet> list,String type) {
        this.context=context;
        this.list=list;
        this.type=type;
        ma=new MainActivity();
        session=new UserSessionManager(context);
        vibrate = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        cd=new ConnectionDetector(context);
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // No item or ID lookup is provided, so anything calling getItem gets null and getItemId
        // always gets 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflator=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call instead of reusing convertView, so the listeners in
        // each row capture that row's position.
        View itemview=inflator.inflate(R.layout.team_list,null);
        gv=(GlobalVariables)context.getApplicationContext();

        TextView teamName=(TextView)itemview.findViewById(R.id.teamName);
        TextView captainName=(TextView)itemview.findViewById(R.id.captainName);
        TextView vicecaptainName=(TextView)itemview.findViewById(R.id.vicecaptainName);
        TextView team1Count=(TextView)itemview.findViewById(R.id.team1);
        TextView team1_name=(TextView)itemview.findViewById(R.id.team1_name);
        TextView team2Count=(TextView)itemview.findViewById(R.id.team2);
        TextView team2_name=(TextView)itemview.findViewById(R.id.team2_name);
        TextView notPlaying=(TextView)itemview.findViewById(R.id.notPlaying);
        TextView countWK=(TextView)itemview.findViewById(R.id.countWK);
        TextView countBAT=(TextView)itemview.findViewById(R.id.countBAT);
        TextView countALL=(TextView)itemview.findViewById(R.id.countALL);
        TextView countBOWL=(TextView)itemview.findViewById(R.id.countBOWL);
        ImageView captainImage=(ImageView)itemview.findViewById(R.id.captain);
        ImageView vicecaptainImage=(ImageView)itemview.findViewById(R.id.vicecaptain);



        // The counters start again at zero for every row because they are locals.
        int noPlaying=0;
        int wk=0;
        int bat=0;
        int all=0;
        int bowl=0;
        int team1plyers=0;
        int team2plyers=0;
        playerList=list.get(position).getPlayer();
        for(SelectedPlayersGetSet player:playerList){
            // The captain is checked first, so a player flagged "1" for both captain and
            // vice-captain fills only the captain slot.
            if(player.getCaptain().equals("1")){
                captainName.setText(player.getPlayer_name());
                Picasso.with(context).load(player.getImage()).into(captainImage);
            }else if(player.getVicecaptain().equals("1")){
                vicecaptainName.setText(player.getPlayer_name());
                Picasso.with(context).load(player.getImage()).into(vicecaptainImage);
            }
            // A playing status of "0" counts as not in the playing 11; two such players produce "2
            // players not in playing 11".
            if(player.getPlayingstatus().equals("0")){
                noPlaying++;
            }
            // A role other than the four listed strings adds to no role count, but that player is
            // still counted for one side below.
            if(player.getRole().equals("keeper")){
                wk++;
            }else if(player.getRole().equals("batsman")){
                bat++;
            }else if(player.getRole().equals("allrounder")){
                all++;
            }else if(player.getRole().equals("bowler")){
                bowl++;
            }
            // Any team value other than "team1" is counted for team 2.
            if(player.getTeam().equals("team1"))
            {
               team1plyers++;
            } else {
               team2plyers++;
            }
        }
        if(noPlaying==0){
            notPlaying.setVisibility(View.GONE);
        }else{
            notPlaying.setVisibility(View.VISIBLE);
            notPlaying.setText(noPlaying+" players not in playing 11");
        }
        team1_name.setText(gv.getTeam1());
        team2_name.setText(gv.getTeam2());
        countWK.setText(String.valueOf(wk));
        countBAT.setText(String.valueOf(bat));
        countALL.setText(String.valueOf(all));
        countBOWL.setText(String.valueOf(bowl));

        team1Count.setText(String.valueOf(team1plyers));
        team2Count.setText(String.valueOf(team2plyers));
        // For a session team name "XYZ" and team number 3, the row title reads "XYZ (Team-3)".
        teamName.setText(session.getTeamName()+" (Team-"+list.get(position).getTeamnumber()+")");
        LinearLayout editLL=(LinearLayout)itemview.findViewById(R.id.editLL);
        editLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                playerList=new ArrayList<>();
                // playerList now points at the tapped team's own player list, not a copy.
                playerList=list.get(position).getPlayer();
                // The edit and clone lists carry id, name, role (stored as type), side, color and
                // the captain and vice-captain flags. Unlike a row tap, they carry no credit,
                // image, points or playing status.
                captainList=new ArrayList<>();
                for (SelectedPlayersGetSet player:playerList){
                    captainListGetSet cap=new captainListGetSet();
                    cap.setTeamcolor(player.getTeamcolor());
                    cap.setTeam(player.getTeam());
                    cap.setName(player.getPlayer_name());
                    cap.setType(player.getRole());
                    cap.setId(player.getId());
                    cap.setCaptain(String.valueOf(player.getCaptain()));
                    cap.setVc(String.valueOf(player.getVicecaptain()));
                    captainList.add(cap);
                }
                Intent in = new Intent(context, CreateTeamActivity.class);
                // The captain list reaches the next screen through GlobalVariables, not the
                // Intent, so it has to be stored before startActivity.
                gv.setCaptainList(captainList);
                in.putExtra("from", "EditTeam");
                in.putExtra("edit",true);
                in.putExtra("type",list.get(position).getPlayer_type());
                // Editing keeps the team's existing number, so the edited team replaces itself
                // rather than adding a new one.
                in.putExtra("teamNumber",list.get(position).getTeamnumber());
                context.startActivity(in);

            }
        });
        LinearLayout cloneTeam=(LinearLayout)itemview.findViewById(R.id.cloneLL);
        // When the number of teams reaches the limit, clone is removed; with a limit of 6 and 6
        // teams, the button is GONE.
        if(list.size()>=gv.getMax_teams()){
            cloneTeam.setVisibility(View.GONE);
        }
        // This runs after the limit check, so in view-only mode the clone button ends up INVISIBLE
        // even if it was GONE. Both buttons keep their layout space.
        if(type.equals("")){
            cloneTeam.setVisibility(View.INVISIBLE);
            editLL.setVisibility(View.INVISIBLE);
        }
        cloneTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                playerList=new ArrayList<>();
                playerList=list.get(position).getPlayer();
                captainList=new ArrayList<>();
                for (SelectedPlayersGetSet player:playerList){
                    captainListGetSet cap=new captainListGetSet();
                    cap.setTeamcolor(player.getTeamcolor());
                    cap.setTeam(player.getTeam());
                    cap.setName(player.getPlayer_name());
                    cap.setType(player.getRole());
                    cap.setId(player.getId());
                    cap.setCaptain(String.valueOf(player.getCaptain()));
                    cap.setVc(String.valueOf(player.getVicecaptain()));
                    captainList.add(cap);
                }

                // The limit is checked again when the button is tapped, against the list size at
                // that moment.
                if (list.size() < gv.getMax_teams()) {
                    Intent in = new Intent(context, CreateTeamActivity.class);
                    gv.setCaptainList(captainList);
                    in.putExtra("type",list.get(position).getPlayer_type());
                    in.putExtra("from","CloneTeam");
                    in.putExtra("edit",true);
                    // A clone gets the next team number; with 3 teams in the list, it opens as
                    // team 4.
                    in.putExtra("teamNumber",list.size()+1);
                    context.startActivity(in);
                }
            }
        });

        itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerList=new ArrayList<>();
                playerList=list.get(position).getPlayer();
                captainList=new ArrayList<>();
                for (SelectedPlayersGetSet player:playerList){

                    Log.i("Selected team ",player.getPlayer_name());
                    Log.i("captain",player.getCaptain());
                    Log.i("Vice captain",player.getVicecaptain());

                    captainListGetSet cap=new captainListGetSet();
                    cap.setTeamcolor(player.getTeamcolor());
                    cap.setTeam(player.getTeam());
                    cap.setName(player.getPlayer_name());
                    cap.setCredit(player.getCredit());
                    cap.setImage(player.getImage());
                    cap.setPoints(player.getPoints());
                    // Roles are turned into short labels such as keeper to "Wk"; an unknown role
                    // leaves the label unset.
                    if(player.getRole().equals("keeper")){
                        cap.setRole("Wk");
                    }if(player.getRole().equals("batsman")){
                        cap.setRole("Bat");
                    }if(player.getRole().equals("bowler")){
                        cap.setRole("Bow");
                    }if(player.getRole().equals("allrounder")){
                        cap.setRole("AR");
                    }
                    cap.setId(player.getId());
                    cap.setCaptain(String.valueOf(player.getCaptain()));
                    cap.setVc(String.valueOf(player.getVicecaptain()));
                    cap.setPlayingstatus(player.getPlayingstatus());
                    captainList.add(cap);
                }
                if(type.equals("")){
                    Intent i = new Intent(context, PreviewActivity.class);
                    // This title uses the short form "(T3)", while the row label uses "(Team-3)".
                    i.putExtra("team_name",session.getTeamName()+" (T"+list.get(position).getTeamnumber()+")");
                    // PreviewActivity receives the server team ID, while TeamPreviewActivity below
                    // receives the team number.
                    i.putExtra("TeamID",list.get(position).getTeamid());
                    gv.setCaptainList(captainList);
                    context.startActivity(i);

                }else{
                    Intent i = new Intent(context, TeamPreviewActivity.class);
                    i.putExtra("team_name",session.getTeamName()+" (T"+list.get(position).getTeamnumber()+")");
                    i.putExtra("teamNumber",list.get(position).getTeamnumber());
                    gv.setCaptainList(captainList);
                    context.startActivity(i);
                }


            }
        });
        return itemview;
    }
}
