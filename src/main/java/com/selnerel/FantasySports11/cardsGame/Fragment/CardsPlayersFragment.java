package com.selnerel.FantasySports11.cardsGame.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selnerel.FantasySports11.R;
import com.selnerel.FantasySports11.cardsGame.Adapter.CardsPlayerListAdapter;
import com.selnerel.FantasySports11.cardsGame.GetSet.leaguePlayersGetSet;

import java.util.ArrayList;

/**
 * Fields are passed through a constructor rather than arguments. When the system recreates the
 * fragment through the empty constructor, list, teamPlayers and Text are null.
 */
@SuppressLint("ValidFragment")

public class CardsPlayersFragment extends Fragment {

    Context context;
    ListView playersList;
    ArrayList<leaguePlayersGetSet> list, teamPlayers;
    String Text;
    TextView selectionText;

    /**
     * teamPlayers comes first here, but the adapter receives the lists as (list, teamPlayers). The
     * lists are held by reference, not copied.
     */
    public CardsPlayersFragment(ArrayList<leaguePlayersGetSet> teamPlayers, ArrayList<leaguePlayersGetSet> list, String Text) {
        this.list = list;
        this.teamPlayers = teamPlayers;
        this.Text = Text;
    }

    public CardsPlayersFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_players_card, container, false);


        context = getActivity();

        selectionText = view.findViewById(R.id.selectionText);
        selectionText.setText(Text);
        playersList = view.findViewById(R.id.playersList);

        playersList.setAdapter(new CardsPlayerListAdapter(context, list, teamPlayers));


        return view;
    }

    @Override
    public boolean getUserVisibleHint() {

        // When the hint is queried after resume, the view exists, so the adapter is rebuilt from
        // the current lists.
        if (isResumed()) {  // fragment is resumed, so its view has been created

            playersList.setAdapter(new CardsPlayerListAdapter(context, list, teamPlayers));
        }

        return super.getUserVisibleHint();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fresh adapter on each resume shows any changes made to the shared lists while this
        // fragment was away.
        playersList.setAdapter(new CardsPlayerListAdapter(context, list, teamPlayers));

    }
}
