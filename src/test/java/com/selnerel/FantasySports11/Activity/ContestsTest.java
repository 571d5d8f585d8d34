/*
 * Drives a match's contest screens under Robolectric against queued server answers. It covers the
 * list of all contests and the join flow, which runs through choosing or creating a team to the
 * balance screen. It also covers contest and duo details, and the match screen's contests, joined
 * contests and teams tabs. Each test queues answers with json or status before the request that
 * takes them, builds an activity and waits with idleUntil for its list or next screen. It then
 * checks the shown text, the started intent, the values kept in GlobalVariables and the recorded
 * request paths. The @Before method sets the match key and team short names that the request paths
 * and team labels below depend on.
 */
package com.selnerel.FantasySports11.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.selnerel.FantasySports11.AppTest;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Builds on AppTest, which supplies the mock server, the session token and the waiting, reading
 * and answer-queuing helpers used throughout.
 */
public class ContestsTest extends AppTest {

    /** A contest with 1 spot left and an offer fee, a full one already joined, a duo practice one. */
    static final String CONTESTS = q("["
            + "{'id':11,'contest_type':'Amount','pricecard_type':'Amount','win_amount':250000,'totalwinners':3,"
            + "'price_card':[{'price':'100000','start_position':'1'}],'maximum_user':8,'joinedusers':7,"
            + "'multi_entry':1,'team_limit':6,'is_bonus':1,'bonus_percentage':10,'entryfee':50,'offerentryfee':'60',"
            + "'confirmed_challenge':1,'duotype':'','refercode':'C11'},"
            + "{'id':12,'contest_type':'Amount','pricecard_type':'Percentage','win_amount':25000000,'totalwinners':1,"
            + "'price_card':[],'maximum_user':4,'joinedusers':4,'entryfee':500,'offerentryfee':'','isselected':true,"
            + "'duotype':'','refercode':'CODE12'},"
            + "{'id':13,'contest_type':'Percentage','pricecard_type':'','win_amount':0,'totalwinners':1,"
            + "'winning_percentage':33.2,'joinedusers':1,'entryfee':0,'offerentryfee':'','duotype':'batsman'}]");

    /**
     * Two joined contests, keyed by challenge_id instead of id. Contest 21 has 10 minus 4, so 6
     * spots open, and 2 winners of 10 is 20%. Contest 22 is full and is a bowler duo. Their
     * team_limit values, 4 and 1, are what the My Teams tab reads.
     */
    static final String JOINED = q("["
            + "{'challenge_id':21,'contest_type':'Amount','pricecard_type':'','win_amount':5000,'totalwinners':2,"
            + "'price_card':[{'price':'3000'}],'maximum_user':10,'joinedusers':4,'multi_entry':1,'team_limit':4,"
            + "'entryfee':25,'duotype':'','refercode':'J21'},"
            + "{'challenge_id':22,'contest_type':'Amount','pricecard_type':'','win_amount':0,'totalwinners':1,"
            + "'maximum_user':2,'joinedusers':2,'team_limit':1,'entryfee':10,'duotype':'bowler'}]");

    /**
     * One saved team of two players; Kohli's playingstatus '0' is the one that makes the row
     * report a player outside the playing eleven.
     */
    static final String TEAMS = q("[{'teamid':5,'teamnumber':1,'player_type':'classic','player':["
            + "{'id':'p1','player_name':'Kohli','captain':'0','vicecaptain':'0','playingstatus':'0','role':'batsman','team':'team1'},"
            + "{'id':'p2','player_name':'Cummins','captain':'0','vicecaptain':'0','playingstatus':'1','role':'bowler','team':'team2'}]}]");

    /**
     * Lets the JSON here be written with single quotes: every single quote becomes a double quote,
     * so no value may itself hold an apostrophe.
     */
    static String q(String json) {
        return json.replace('\'', '"');
    }

    GlobalVariables gv;

    /**
     * Runs before each test, so that every request path carries matchkey=m1 and the team fields
     * 'team1' and 'team2' of players resolve to IND and AUS.
     */
    @Before
    public void match() {
        // what the match list stores before it opens a match
        gv = (GlobalVariables) context();
        gv.setMatchKey("m1");
        gv.setTeam1("IND");
        gv.setTeam2("AUS");
    }

    /**
     * Waits until the list has an adapter, since its rows come from a server answer. Passing a
     * null convertView builds a fresh row on each call, so two calls for one position give two
     * separate views.
     */
    static View row(Activity screen, int list, int position) {
        ListView listView = screen.findViewById(list);
        idleUntil(() -> listView.getAdapter() != null);
        return listView.getAdapter().getView(position, null, listView);
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as hidden, and an id missing from the
     * view throws a NullPointerException.
     */
    static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Queues the contest list as the answer to the screen's first request, then creates, starts
     * and resumes the screen.
     */
    AllChallengesActivity allContests() {
        json(CONTESTS);
        return Robolectric.buildActivity(AllChallengesActivity.class).setup().get();
    }

    /**
     * The screen must have started a chooser that wraps the actual send intent in EXTRA_INTENT.
     * getNextStartedActivity consumes the chooser, so later checks only see intents started after
     * it.
     */
    static String sharedText(Activity screen) {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return share.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void allContestsShowPrizeSpotsWinnersEntriesAndFee() throws Exception {
        AllChallengesActivity screen = allContests();
        View open = row(screen, R.id.challengeList, 0);
        // 250000 is 2.5 lakh, and the first prize of 100000 reads 1.0 lakh, with one decimal kept
        // even when it is zero.
        assertEquals("₹ 2.5 Lac", text(open, R.id.prizeMoney));
        assertEquals("₹ 1.0 Lac", text(open, R.id.firstprize));
        assertEquals("Only 1 spot left", text(open, R.id.teamsLeft));
        assertEquals("8 Spots", text(open, R.id.totalTeams));
        // 3 winners of 8 spots is 37.5%, shown rounded as 38%.
        assertEquals("38% Winners", text(open, R.id.winningpercentage));
        assertEquals("Upto 6 Entries", text(open, R.id.uptoentries));
        assertEquals("Bonus 10%", text(open, R.id.bonusPercentage));
        assertEquals("₹ 50", text(open, R.id.btnJoin));
        // The offer fee of 60 is shown struck through beside the fee actually charged, 50.
        TextView offer = open.findViewById(R.id.oldEntry);
        assertEquals("₹ 60", offer.getText().toString());
        assertTrue((offer.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertTrue(shown(open, R.id.confirm) && !shown(open, R.id.confirmedMatch));

        View full = row(screen, R.id.challengeList, 1);
        // 25000000 is 2.5 crore. With an empty price card, the first prize shown is the whole win
        // amount.
        assertEquals("₹ 2.5 Crore", text(full, R.id.prizeMoney));
        assertEquals("₹ 2.5 Crore", text(full, R.id.firstprize));
        assertEquals("Contest Full", text(full, R.id.teamsLeft));
        assertEquals("Single Entry", text(full, R.id.uptoentries));
        // Full and already joined, so the button invites instead of joining.
        assertEquals("Invite", text(full, R.id.btnJoin));
        assertTrue(shown(full, R.id.confirmedMatch) && !shown(full, R.id.confirm));

        View practice = row(screen, R.id.challengeList, 2);
        // A win_amount of 0 makes this a practice contest. With no maximum_user, the spots are
        // unlimited and the joined count replaces the spots left.
        assertEquals("Net Practice", text(practice, R.id.prizeMoney));
        assertEquals("Glory awaits!", text(practice, R.id.firstprize));
        // winning_percentage 33.2 is expected to show as 34.0, rounded up to a whole number but
        // printed as a double.
        assertEquals("34.0% Winners", text(practice, R.id.winningpercentage));
        assertEquals("1 spot joined", text(practice, R.id.teamsLeft));
        assertEquals("∞ Spots", text(practice, R.id.totalTeams));
        assertEquals("Join", text(practice, R.id.btnJoin));

        // The list request was the first one made; it carries the match key and the session token.
        RecordedRequest request = takeRequest();
        assertEquals("/getAllContests?matchkey=m1", request.getPath());
        assertEquals(TOKEN, request.getHeader("Authorization"));
    }

    @Test
    public void joiningWithOneUnusedTeamOpensJoinContestWhichShowsTheBalanceAgainstTheFee() throws Exception {
        AllChallengesActivity screen = allContests();
        // Answer to the teams request that the join tap makes: team 6 already plays in this
        // contest, so 5 is the only unused team and the join goes straight to JoinContestActivity
        // with it.
        json(q("[{'teamid':5,'selected':false},{'teamid':6,'selected':true}]"));
        row(screen, R.id.challengeList, 0).findViewById(R.id.btnJoin).performClick();
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent join = shadowOf(screen).peekNextStartedActivity();
        assertEquals(11, join.getIntExtra("challenge_id", 0));
        assertEquals("5", join.getStringExtra("team"));
        assertEquals("50", join.getStringExtra("entryFee"));

        // Queued before the join screen is built, so it answers that screen's balance request.
        json(q("[{'usablebalance':30,'availablebalance':120.5}]"));
        JoinContestActivity joinScreen = next(screen, JoinContestActivity.class);
        View root = joinScreen.getWindow().getDecorView();
        idleUntil(() -> text(root, R.id.balanceStatus).length() > 0);
        assertEquals("Entry Fee ₹ 50", text(root, R.id.entryFee));
        assertEquals("Usable Balance ₹ 30", text(root, R.id.usableBalance));
        assertEquals("Available Balance ₹ 120.5", text(root, R.id.availableBalance));
        // The fee of 50 minus the usable balance of 30 leaves 20 to add.
        assertEquals("Add ₹ 20 to join this contest", text(root, R.id.balanceStatus));

        // Skips the contest list request; the two that follow are the teams check scoped to
        // contest 11, then the balance lookup.
        takeRequest();
        assertEquals("/getMyTeams?matchkey=m1&challengeid=11", takeRequest().getPath());
        assertEquals("/getUsableBalance?challengeid=11", takeRequest().getPath());
    }

    @Test
    public void joiningWithNoUnusedTeamCreatesOneAndWithSeveralChoosesOneToJoinWith() {
        AllChallengesActivity screen = allContests();
        // The only team is already in this contest, so the tap opens team creation. It asks for
        // team number 2, one past the one existing team, and carries the contest id and the fee as
        // ints.
        json(q("[{'teamid':5,'selected':true}]"));
        row(screen, R.id.challengeList, 0).findViewById(R.id.btnJoin).performClick();
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent create = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreateTeamActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(2, create.getIntExtra("teamNumber", 0));
        assertEquals(11, create.getIntExtra("challengeId", 0));
        assertEquals(50, create.getIntExtra("entryFee", 0));

        // Teams 5 and 6 are unused and 7 is already in, so a chooser opens listing 5 and 6; its
        // second row picks team 6.
        json(q("[{'teamid':5,'selected':false,'player':[]},{'teamid':6,'selected':false,'player':[]},{'teamid':7,'selected':true}]"));
        row(screen, R.id.challengeList, 0).findViewById(R.id.btnJoin).performClick();
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        ChooseTeamActivity choose = next(screen, ChooseTeamActivity.class);
        row(choose, R.id.teamList, 1).performClick();
        Intent join = shadowOf(choose).peekNextStartedActivity();
        assertEquals(11, join.getIntExtra("challenge_id", 0));
        assertEquals("6", join.getStringExtra("team"));
        assertEquals("50", join.getStringExtra("entryFee"));
        // A usable balance of 80 covers the fee of 50, so nothing needs adding.
        json(q("[{'usablebalance':80,'availablebalance':80}]"));
        View root = next(choose, JoinContestActivity.class).getWindow().getDecorView();
        idleUntil(() -> text(root, R.id.balanceStatus).length() > 0);
        assertEquals("Entry Fee ₹ 50", text(root, R.id.entryFee));
        assertEquals("You can join this contest", text(root, R.id.balanceStatus));
    }

    @Test
    public void joiningOfflineOffersRetryWhichAsksForTheTeams() throws Exception {
        AllChallengesActivity screen = allContests();
        View open = row(screen, R.id.challengeList, 0);
        // With no active network the tap shows a dialog instead of requesting, so only the list
        // request has been made.
        shadowOf(context().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        open.findViewById(R.id.btnJoin).performClick();
        AlertDialog dialog = alert();
        assertEquals("Internet connection", shadowOf(dialog).getTitle().toString());
        assertEquals(1, requestCount());

        // Retry requests the teams even though the network is still unset; with one unused team it
        // goes straight to the join screen.
        json(q("[{'teamid':5,'selected':false}]"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(JoinContestActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A 401 on the teams request ends the session: the screen finishes and login is the next
     * screen started.
     */
    @Test
    public void joiningOn401ClearsTheSessionAndOpensLogin() {
        AllChallengesActivity screen = allContests();
        status(401);
        row(screen, R.id.challengeList, 0).findViewById(R.id.btnJoin).performClick();
        idleUntil(() -> screen.isFinishing());
        assertTrue(sessionCleared());
        next(screen, LoginActivity.class);
    }

    @Test
    public void joiningOnAServerErrorOrBadAnswerOffersRetry() {
        AllChallengesActivity screen = allContests();
        status(500);
        row(screen, R.id.challengeList, 0).findViewById(R.id.btnJoin).performClick();
        AlertDialog dialog = alert();
        assertEquals("Something went wrong, Please try again", shadowOf(dialog).getMessage().toString());

        // The retry gets an unparsable body, which raises a new dialog rather than reusing the
        // first. The three requests are the list, the failed join and the retry, and no screen
        // opens.
        json("{not json");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(alert() != dialog);
        assertEquals(3, requestCount());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aDuoContestOpensItsPlayersAndAJoinedOneSharesTheInvite() {
        AllChallengesActivity screen = allContests();
        // Contest 13 is a batsman duo, so joining opens its player list and records 13 in
        // GlobalVariables, without a request.
        row(screen, R.id.challengeList, 2).findViewById(R.id.btnJoin).performClick();
        Intent duo = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailsDuoActivity.class.getName(), duo.getComponent().getClassName());
        assertEquals(13, duo.getIntExtra("challenge_id", 0));
        assertEquals("batsman", duo.getStringExtra("duoType"));
        assertEquals(13, gv.getChallengeId());

        // Contest 12 is already joined, so its Invite button shares a text naming the match by
        // team short names, the contest code and a referral parameter.
        row(screen, R.id.challengeList, 1).findViewById(R.id.btnJoin).performClick();
        String invite = sharedText(screen);
        assertTrue(invite.contains("IND vs AUS"));
        assertTrue(invite.contains("Use Contest Code CODE12"));
        assertTrue(invite.contains("referral=REF7"));
        // Neither tap reached the server; the only request is the contest list.
        assertEquals(1, requestCount());
    }

    @Test
    public void tappingAContestOpensItsDetailsWithThePriceCard() throws Exception {
        AllChallengesActivity screen = allContests();
        // Tapping a duo row opens the duo screen, just as its join button does.
        row(screen, R.id.challengeList, 2).performClick();
        assertEquals(DetailsDuoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        row(screen, R.id.challengeList, 0).performClick();
        // Queued after the tap but before the details screen is built, so it answers the details
        // request.
        json(q("[{'win_amount':250000,'entryfee':50,'maximum_user':8,'joinedusers':7,'contest_type':'Amount',"
                + "'pricecard_type':'Amount','price_card':[{'start_position':'1','price':'100000'},"
                + "{'start_position':'2-3','price':'75000'}]}]"));
        DetailsActivity details = next(screen, DetailsActivity.class);
        View rank2 = row(details, R.id.priceCard, 1);
        View root = details.getWindow().getDecorView();
        // The pool is written in full with digit grouping, unlike the lakh form on the list rows.
        assertEquals("₹ 250,000", text(root, R.id.prizePool));
        assertEquals("7 / 8 Spots", text(root, R.id.spots));
        assertEquals("Entry ₹ 50", text(root, R.id.entryFee));
        assertEquals("Rank: 1", text(row(details, R.id.priceCard, 0), R.id.rank));
        assertEquals("₹ 1.0 Lac", text(row(details, R.id.priceCard, 0), R.id.price));
        assertEquals("Rank: 2-3", text(rank2, R.id.rank));
        // 100000 shows in lakh, while 75000, below a lakh, shows as a plain decimal.
        assertEquals("₹ 75000.0", text(rank2, R.id.price));
        // Skips the list request; the details request then names contest 11.
        takeRequest();
        assertEquals("/leaugesdetails?challengeid=11", takeRequest().getPath());
    }

    @Test
    public void aPercentageContestsPriceCardShowsThePercentages() {
        // A percentage price card shows price_percent as given. With no maximum_user, the spots
        // line gives only the joined count.
        json(q("[{'win_amount':0,'entryfee':0,'joinedusers':3,'contest_type':'Percentage','pricecard_type':'',"
                + "'price_card':[{'start_position':'1','price':'500','price_percent':'50%'}]}]"));
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
                new Intent(context(), DetailsActivity.class).putExtra("challenge_id", 13)).setup().get();
        View first = row(details, R.id.priceCard, 0);
        assertEquals("50%", text(first, R.id.price_percentage));
        assertEquals("₹ 500.0", text(first, R.id.price));
        assertEquals("3 joined", text(details.getWindow().getDecorView(), R.id.spots));
    }

    /**
     * Queues both tab answers, joined contests first and then teams, the order in which the screen
     * asks for them. A negative pos leaves the extra out, so the screen picks its default tab.
     */
    ChallengesActivity matchScreen(int pos) {
        json(JOINED);
        json(TEAMS);
        Intent intent = new Intent(context(), ChallengesActivity.class).putExtra("name", "India vs Australia")
                .putExtra("believer_status", 1).putExtra("match_notification", "Lineups out");
        if (pos >= 0) {
            intent.putExtra("pos", pos);
        }
        return Robolectric.buildActivity(ChallengesActivity.class, intent).setup().get();
    }

    @Test
    public void theMatchOpensOnContestsWhichLeadToAllContests() {
        ChallengesActivity screen = matchScreen(-1);
        View root = screen.getWindow().getDecorView();
        assertEquals("India vs Australia", text(root, R.id.title));
        assertEquals("Lineups out", text(root, R.id.matchNotification));
        // Without a pos extra, the first tab is selected, its contests pane shows and the joined
        // list stays hidden.
        assertEquals(0, ((TabLayout) screen.findViewById(R.id.tabs)).getSelectedTabPosition());
        assertTrue(shown(root, R.id.contestsPane) && !shown(root, R.id.joinedList));
        screen.findViewById(R.id.allContests).performClick();
        assertEquals(AllChallengesActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myContestsListTheJoinedContestsOpenTheirDetailsAndShareWhileSpotsAreLeft() throws Exception {
        ChallengesActivity screen = matchScreen(1);
        assertEquals(1, ((TabLayout) screen.findViewById(R.id.tabs)).getSelectedTabPosition());
        assertTrue(shown(screen.getWindow().getDecorView(), R.id.joinedList));
        View open = row(screen, R.id.joinedList, 0);
        // Joined amounts below a lakh show as plain decimals. 10 spots minus 4 joined leaves 6,
        // and 2 winners of 10 is 20%.
        assertEquals("₹ 5000.0", text(open, R.id.prizeMoney));
        assertEquals("₹ 3000.0", text(open, R.id.firstprize));
        assertEquals("Only 6 spots left", text(open, R.id.teamsLeft));
        assertEquals("20% Winners", text(open, R.id.winningpercentage));
        assertEquals("Upto 4 Entries", text(open, R.id.uptoentries));
        // A full joined contest's button shows its fee, 10, rather than an invite.
        assertEquals("₹ 10", text(row(screen, R.id.joinedList, 1), R.id.btnJoin));
        assertTrue(shown(open, R.id.share));
        open.findViewById(R.id.share).performClick();
        assertTrue(sharedText(screen).contains("Use Contest Code J21"));

        // The details intent carries the entry fee of 25 as a string under joinnigB.
        open.performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(21, details.getIntExtra("challenge_id", 0));
        assertEquals("25", details.getStringExtra("joinnigB"));

        // The full contest hides share, and a click on the hidden button starts nothing.
        View full = row(screen, R.id.joinedList, 1);
        assertEquals("Contest Full", text(full, R.id.teamsLeft));
        assertTrue(!shown(full, R.id.share));
        full.findViewById(R.id.share).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Contest 22 is a bowler duo, so its row opens the duo screen and records 22 in
        // GlobalVariables.
        full.performClick();
        Intent duo = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailsDuoActivity.class.getName(), duo.getComponent().getClassName());
        assertEquals("bowler", duo.getStringExtra("duoType"));
        assertEquals(22, gv.getChallengeId());
        // The first request made was the joined contests of the match.
        assertEquals("/myjoinedleauges?matchkey=m1", takeRequest().getPath());
    }

    @Test
    public void myTeamsListTheTeamsWithCloneUnderTheJoinedContestsTeamLimit() throws Exception {
        ChallengesActivity screen = matchScreen(2);
        View team = row(screen, R.id.teamList, 0);
        assertEquals("Strikers (Team-1)", text(team, R.id.teamName));
        // Only Kohli has playingstatus '0', so the count is 1.
        assertEquals("1 players not in playing 11", text(team, R.id.notPlaying));
        // The kept limit is 4, the team_limit of contest 21; contest 22's is 1.
        assertEquals(4, gv.getMax_teams());
        assertTrue(shown(team, R.id.cloneLL) && shown(team, R.id.editLL));
        // Skips the joined contests request; the teams request follows.
        takeRequest();
        assertEquals("/getMyTeams?matchkey=m1", takeRequest().getPath());
    }

    /**
     * Queues one player answer: Kohli playing and unselected, and Cummins not playing and already
     * selected. Sets the contest in GlobalVariables as the list screen would. With joined true,
     * the joinnigB extra marks the contest as joined.
     */
    DetailsDuoActivity duoPlayers(boolean joined) {
        json(q("[{'id':'p1','name':'Kohli','role':'batsman','team':'team1','image':'','playingstatus':'1'},"
                + "{'id':'p2','name':'Cummins','role':'bowler','team':'Team2','image':'','playingstatus':'0','selected':true}]"));
        gv.setChallengeId(13);
        Intent intent = new Intent(context(), DetailsDuoActivity.class).putExtra("challenge_id", 13).putExtra("duoType", "batsman");
        if (joined) {
            intent.putExtra("joinnigB", "10");
        }
        return Robolectric.buildActivity(DetailsDuoActivity.class, intent).setup().get();
    }

    @Test
    public void duoPlayersAreListedWithTheirTeamAndATapJoinsWithThePlayer() throws Exception {
        DetailsDuoActivity screen = duoPlayers(false);
        View kohli = row(screen, R.id.playerList, 0);
        assertEquals("Kohli", text(kohli, R.id.playerName));
        assertEquals("IND", text(kohli, R.id.teamName));
        assertEquals("batsman", text(kohli, R.id.role));
        // Kohli's playingstatus '1' shows selectedLL and hides deselectedLL.
        assertTrue(shown(kohli, R.id.selectedLL) && !shown(kohli, R.id.deselectedLL));
        View cummins = row(screen, R.id.playerList, 1);
        // Cummins' team is written 'Team2', unlike 'team1', and still maps to the second team's
        // short name.
        assertEquals("AUS", text(cummins, R.id.teamName));

        // The tap joins as a duo entry, naming the player instead of a team.
        kohli.performClick();
        Intent join = shadowOf(screen).getNextStartedActivity();
        assertEquals(JoinContestActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("Duo", join.getStringExtra("type"));
        assertEquals("p1", join.getStringExtra("player_id"));
        assertEquals(13, join.getIntExtra("challenge_id", 0));

        // An already selected player is refused with a toast and no screen opens.
        cummins.performClick();
        assertEquals("This player is already selected, please choose other", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The player request names the match, the contest and the duo type.
        assertEquals("/getduoallplayers?matchkey=m1&challenge_id=13&duotype=batsman", takeRequest().getPath());
    }

    /**
     * Reads TransactionsTest.volleyThreads before and after building the list and a row; the count
     * must not grow.
     */
    @Test
    public void theDuoPlayersStartNoRequestThreads() {
        long threads = TransactionsTest.volleyThreads();
        row(duoPlayers(false), R.id.playerList, 0);
        assertEquals(threads, TransactionsTest.volleyThreads());
    }

    @Test
    public void aDuoRowReusedForAPlayerWithNoPictureShowsTheAvatar() {
        DetailsDuoActivity screen = duoPlayers(false);
        ListView list = screen.findViewById(R.id.playerList);
        View row = row(screen, R.id.playerList, 0);
        ImageView img = row.findViewById(R.id.img);
        img.setImageResource(R.drawable.up_arrow); // the picture an earlier player's load put there
        // Rebinds the same row view to Cummins, whose image is empty; the avatar must replace the
        // picture left from before.
        list.getAdapter().getView(1, row, list);
        assertEquals(R.drawable.avtar, shadowOf(img.getDrawable()).getCreatedFromResId());
    }

    /**
     * With joinnigB set the contest counts as joined, so a player tap only shows a toast.
     */
    @Test
    public void inAJoinedDuoContestAPlayerTapSaysSo() {
        DetailsDuoActivity screen = duoPlayers(true);
        row(screen, R.id.playerList, 0).performClick();
        assertEquals("You have already joined this contest", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Offline at start, the screen shows a toast, finishes and sends no request.
     */
    @Test
    public void aContestScreenOfflineSaysSoAndCloses() {
        shadowOf(context().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        AllChallengesActivity screen = Robolectric.buildActivity(AllChallengesActivity.class).setup().get();
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals(0, requestCount());
    }

    /**
     * A 401 on the join screen's own balance request ends the session, as a 401 on the list screen
     * does.
     */
    @Test
    public void aContestScreenOn401ClearsTheSessionAndOpensLogin() {
        status(401);
        JoinContestActivity screen = Robolectric.buildActivity(JoinContestActivity.class,
                new Intent(context(), JoinContestActivity.class).putExtra("challenge_id", 11)).setup().get();
        idleUntil(() -> screen.isFinishing());
        assertTrue(sessionCleared());
        next(screen, LoginActivity.class);
    }

    @Test
    public void aContestScreenOnBadAnswerOffersRetryWhichAsksAgain() {
        // The unparsable answer fails the first balance request and the retry takes the second. A
        // usable balance of 80 covers the fee, which is passed here as an int.
        json("{not json");
        json(q("[{'usablebalance':80,'availablebalance':80}]"));
        JoinContestActivity screen = Robolectric.buildActivity(JoinContestActivity.class,
                new Intent(context(), JoinContestActivity.class).putExtra("challenge_id", 11).putExtra("entryFee", 50)).setup().get();
        AlertDialog dialog = alert();
        assertEquals("Something went wrong, Please try again", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View root = screen.getWindow().getDecorView();
        idleUntil(() -> text(root, R.id.balanceStatus).length() > 0);
        assertEquals("You can join this contest", text(root, R.id.balanceStatus));
        assertEquals(2, requestCount());
    }

    /**
     * An empty array gives an adapter with no rows rather than an error.
     */
    @Test
    public void anEmptyContestListShowsNoRows() {
        json("[]");
        AllChallengesActivity screen = Robolectric.buildActivity(AllChallengesActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.challengeList);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getCount());
    }
}
