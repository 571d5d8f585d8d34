/*
 * Declares the app's HTTP endpoints for Retrofit, covering matches, players, contests and teams,
 * wallet actions, notifications and news, avatars, leaderboards, affiliate data and a card game.
 * Each method only describes a request; Retrofit generates the implementation, and each returned
 * Call is run once with execute or enqueue. GET methods place their Query arguments in the URL,
 * while methods marked FormUrlEncoded send their Field arguments as a form body. Several paths are
 * declared more than once with different parameter sets, so the method chosen decides which keys
 * are sent.
 */
package com.selnerel.FantasySports11.Api;

import com.google.gson.JsonObject;
import com.selnerel.FantasySports11.Adapter.affiliate_users_getSet;
import com.selnerel.FantasySports11.GetSet.AffiliateLevelIncomeGetSet;
import com.selnerel.FantasySports11.GetSet.CategoriesGetSet;
import com.selnerel.FantasySports11.GetSet.ContestMatchListGetSet;
import com.selnerel.FantasySports11.GetSet.JoinChallengeBalanceGetSet;
import com.selnerel.FantasySports11.GetSet.JoinTeamGetSet;
import com.selnerel.FantasySports11.GetSet.JoinedChallengesGetSet;
import com.selnerel.FantasySports11.GetSet.LeaderboardByUserGetSet;
import com.selnerel.FantasySports11.GetSet.LeagueDetailsGetSet;
import com.selnerel.FantasySports11.GetSet.LevelProgressGetSet;
import com.selnerel.FantasySports11.GetSet.LiveChallengesGetSet;
import com.selnerel.FantasySports11.GetSet.MainLeaderboardGetSet;
import com.selnerel.FantasySports11.GetSet.MainMatchesGetSet;
import com.selnerel.FantasySports11.GetSet.MyTeamsGetSet;
import com.selnerel.FantasySports11.GetSet.NotificationGetSet;
import com.selnerel.FantasySports11.GetSet.PlayerListGetSet;
import com.selnerel.FantasySports11.GetSet.PlayerStatsGetSet;
import com.selnerel.FantasySports11.GetSet.ReferuserGetSet;
import com.selnerel.FantasySports11.GetSet.ScorecardGetSet;
import com.selnerel.FantasySports11.GetSet.SelectedPlayersGetSet;
import com.selnerel.FantasySports11.GetSet.TransactionGetSet;
import com.selnerel.FantasySports11.GetSet.VerificationGetSet;
import com.selnerel.FantasySports11.GetSet.addAmountGetSet;
import com.selnerel.FantasySports11.GetSet.avatarGetSet;
import com.selnerel.FantasySports11.GetSet.bannersGetSet;
import com.selnerel.FantasySports11.GetSet.challengesGetSet;
import com.selnerel.FantasySports11.GetSet.duoPlayersGetSet;
import com.selnerel.FantasySports11.GetSet.fantasyScorecardGetSet;
import com.selnerel.FantasySports11.GetSet.msgStatusGetSet;
import com.selnerel.FantasySports11.GetSet.newsgetset;
import com.selnerel.FantasySports11.GetSet.offersGetSet;
import com.selnerel.FantasySports11.GetSet.playerMatchStatsGetSet;
import com.selnerel.FantasySports11.GetSet.seriesGetSet;
import com.selnerel.FantasySports11.GetSet.teamCompareGetSet;
import com.selnerel.FantasySports11.GetSet.teamsGetSet;
import com.selnerel.FantasySports11.GetSet.versionGetSet;
import com.selnerel.FantasySports11.GetSet.weekDaysGetSet;
import com.selnerel.FantasySports11.cardsGame.GetSet.LeaguesGetSet;
import com.selnerel.FantasySports11.cardsGame.GetSet.LeaguesTeamsGetSet;
import com.selnerel.FantasySports11.cardsGame.GetSet.leaguePlayersGetSet;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service. Most calls expect a JSON array mapped to an ArrayList, and paths resolve
 * against the Retrofit base URL. Nearly all calls pass the session token as the Authorization
 * header.
 */
public interface ApiInterface {

    /**
     * Only the header is sent, so the returned list depends on the token alone.
     */
    @GET("joinedmatches")
    Call<ArrayList<ContestMatchListGetSet>> ContestsmatchList(@Header("Authorization") String auth);

    @GET("getmatchlistagain")
    Call<ArrayList<MainMatchesGetSet>> matchList(@Header("Authorization") String auth);

    /**
     * Shares MainMatchesGetSet with matchList, so both match lists parse into the same item type.
     */
    @GET("secondinningmatchlist")
    Call<ArrayList<MainMatchesGetSet>> LiveMatchesSecondInnings(@Header("Authorization") String auth);

    /**
     * The value becomes ?matchkey=... in the URL; Retrofit leaves out a Query parameter whose
     * value is null.
     */
    @GET("getallplayers")
    Call<ArrayList<PlayerListGetSet>> PlayersList(@Header("Authorization") String auth, @Query("matchkey") String matchkey);

    /**
     * The Java name categories is sent under the key category_id.
     */
    @GET("getContestByCategory")
    Call<ArrayList<challengesGetSet>> remain(@Header("Authorization") String auth, @Query("matchkey") String matchkey, @Query("category_id") String categories);

    @GET("getAllContests")
    Call<ArrayList<challengesGetSet>> AllChallenges(@Header("Authorization") String auth, @Query("matchkey") String matchkey);

    @GET("dreamteam")
    Call<ArrayList<SelectedPlayersGetSet>> dreamteam(@Header("Authorization") String auth, @Query("matchkey") String matchkey);

    /**
     * The shorter overload of getContests sends only matchkey; the next one adds fantasy_type and
     * duotype on the same path.
     */
    @GET("getContests")
    Call<ArrayList<CategoriesGetSet>> getContests(@Header("Authorization") String auth, @Query("matchkey") String matchkey);

    /**
     * Either extra argument may be null, and Retrofit then drops that key from the URL.
     */
    @GET("getContests")
    Call<ArrayList<CategoriesGetSet>> getContests(@Header("Authorization") String auth, @Query("matchkey") String matchkey, @Query("fantasy_type") String category, @Query("duotype") String duotype);

    /**
     * getMyTeams and getMyTeams2 have identical signatures and build identical requests;
     * getMyTeams1 omits challengeid.
     */
    @GET("getMyTeams")
    Call<ArrayList<MyTeamsGetSet>> getMyTeams(@Header("Authorization") String auth, @Query("matchkey") String matchkey, @Query("challengeid") int challengeid);

    @GET("getMyTeams")
    Call<ArrayList<MyTeamsGetSet>> getMyTeams1(@Header("Authorization") String auth, @Query("matchkey") String matchkey);

    @GET("getMyTeams")
    Call<ArrayList<MyTeamsGetSet>> getMyTeams2(@Header("Authorization") String auth, @Query("matchkey") String matchkey, @Query("challengeid") int challengeid);

    /**
     * challengeid is a String here, while teamcompare and liveScores take it as an int; both end
     * up as text in the request.
     */
    @GET("getUsableBalance")
    Call<ArrayList<JoinChallengeBalanceGetSet>> checkBalance(@Header("Authorization") String auth, @Query("challengeid") String challengeid);

    /**
     * All five values go in the form body as decimal text, for example teamid1=12&teamid2=15; key
     * names such as oppnentid are sent exactly as written.
     */
    @FormUrlEncoded
    @POST("teamcompare")
    Call<ArrayList<teamCompareGetSet>> teamcompare(@Header("Authorization") String auth, @Field("teamid1") int teamid1, @Field("teamid2") int teamid2, @Field("matchkey") String matchkey, @Field("oppnentid") int oppnentid, @Field("challengeid") int challengeid);

    @GET("getmainbanner")
    Call<ArrayList<bannersGetSet>> getmainbanner(@Header("Authorization") String auth);

    @GET("myteam")
    Call<ArrayList<MyTeamsGetSet>> myTeams(@Header("Authorization") String auth, @Query("matchkey") String matchkey);

    @GET("allmatchplayers")
    Call<ArrayList<fantasyScorecardGetSet>> fantasyscorecards(@Header("Authorization") String auth, @Query("matchkey") String matchkey);

    /**
     * Both identifiers are sent as query parameters, playerid first and matchkey second.
     */
    @GET("getPlayerInfo")
    Call<ArrayList<PlayerStatsGetSet>> PlayerStats(@Header("Authorization") String auth, @Query("playerid") String playerid, @Query("matchkey") String matchkey);

    @GET("matchlivedata")
    Call<ArrayList<ScorecardGetSet>> matchlivedata(@Header("Authorization") String auth, @Query("matchkey") String matchkey);

    /**
     * The int challengeid is written in decimal, so 42 yields challengeid=42 in the URL.
     */
    @GET("livescores")
    Call<ArrayList<LiveChallengesGetSet>> liveScores(@Header("Authorization") String auth, @Query("matchkey") String matchkey, @Query("challengeid") int challengeid);

    @GET("myjoinedleauges")
    Call<ArrayList<JoinedChallengesGetSet>> FindJoinedChallenges(@Header("Authorization") String auth, @Query("matchkey") String matchkey);

    /**
     * Parameter order does not matter to Retrofit; the annotations alone decide what goes in the
     * header and what goes in the query.
     */
    @GET("leaugesdetails")
    Call<ArrayList<LeagueDetailsGetSet>> leagueDetails(@Query("challengeid") String challengeid,@Header("Authorization") String auth);

    @GET("mytransactions")
    Call<ArrayList<TransactionGetSet>> transactionList(@Header("Authorization") String auth);

    /**
     * All four values are sent as form text exactly as the caller supplies them, so amount must
     * already be in the format the server reads.
     */
    @FormUrlEncoded
    @POST("request_withdrow")
    Call<ArrayList<msgStatusGetSet>> WithdrawCash(@Header("Authorization") String auth,
                                                @Field("amount") String amount,
                                                @Field("withdrawFrom") String withdrawFrom,
                                                @Field("deviceid") String deviceid,
                                                @Field("with_type") String with_type);

    /**
     * Payment details such as amount, txnid and returnid travel in the query string of a GET, not
     * in a body.
     */
    @GET("addcash1")
    Call<ArrayList<addAmountGetSet>> PaymentSucess(@Header("Authorization") String auth,
                                                   @Query("amount") String amount,
                                                   @Query("paymentby") String paymentby,
                                                   @Query("returnid") String returnid,
                                                   @Query("txnid") String txnid);

    @GET("offerdeposits")
    Call<ArrayList<offersGetSet>> offers(@Header("Authorization") String auth);

    /**
     * start=0 and limit=20 produce getnotification?start=0&limit=20; both values come from the
     * caller.
     */
    @GET("getnotification")
    Call<ArrayList<NotificationGetSet>> Notification(@Header("Authorization") String auth, @Query("start") int start, @Query("limit") int limit);

    /**
     * Without FormUrlEncoded or any Field, Retrofit sends this POST with an empty body; unlike the
     * other paths, it carries an api/ segment under the base URL.
     */
    @POST("api/checkpromocode")
    Call<ArrayList<offersGetSet>> Promocode(@Header("Authorization") String auth);

    /**
     * Three methods share getnews: allnews sends no query, getnews sends Tranding with that exact
     * capitalisation, and morenews sends id.
     */
    @GET("getnews")
    Call<ArrayList<newsgetset>> allnews(@Header("Authorization") String auth);

    @GET("getnews")
    Call<ArrayList<newsgetset>> getnews(@Header("Authorization") String auth, @Query("Tranding") String tranding);

    @GET("getnews")
    Call<ArrayList<newsgetset>> morenews(@Header("Authorization") String auth, @Query("id") String id);

    @GET("cardleauges")
    Call<ArrayList<LeaguesGetSet>> cardleauges(@Header("Authorization") String auth);

    /**
     * series_key is the only filter sent; cardsteamplayers likewise filters by a single id value.
     */
    @GET("cardleaugesteams")
    Call<ArrayList<LeaguesTeamsGetSet>> cardleaugesteams(@Header("Authorization") String auth, @Query("series_key") String series_key);

    @GET("cardsteamplayers")
    Call<ArrayList<leaguePlayersGetSet>> cardsteamplayers(@Header("Authorization") String auth, @Query("id") String id);

    /**
     * teamid and teamnumber are Strings, so callers must format numbers themselves before the
     * call.
     */
    @GET("viewteam")
    Call<ArrayList<SelectedPlayersGetSet>> viewteam(@Header("Authorization") String auth,
                                               @Query("matchkey") String matchkey,
                                               @Query("teamid") String teamid,
                                                    @Query("teamnumber") String teamnumber);

    @GET("getallseries")
    Call<ArrayList<seriesGetSet>> series(@Header("Authorization") String auth);

    /**
     * avatar_id is sent as a form field in the POST body.
     */
    @FormUrlEncoded
    @POST("addAvatar")
    Call<ArrayList<msgStatusGetSet>> AddAvatar(@Header("Authorization") String auth, @Field("avatar_id") String avatar_id);

    @GET("getavatar")
    Call<ArrayList<avatarGetSet>> profileAvatar(@Header("Authorization") String auth);

    @GET("viewAvatar")
    Call<ArrayList<msgStatusGetSet>> vAvatar(@Header("Authorization") String auth);

    /**
     * This is the only method in the interface without an Authorization header, so it can be
     * called with no token.
     */
    @GET("getversion")
    Call<ArrayList<versionGetSet>> checkVersion();

    /**
     * series is an int form field; getleaderboard sends the same key to a different path.
     */
    @FormUrlEncoded
    @POST("getSeriesWeek")
    Call<ArrayList<weekDaysGetSet>> getWeekList(@Header("Authorization") String auth,@Field("series") int series);

    @FormUrlEncoded
    @POST("getSeriesWeeklyData")
    Call<ArrayList<MainLeaderboardGetSet>> getleaderboard(@Header("Authorization") String auth,@Field("series") int series);

    /**
     * series_id and userid are ints and are sent as decimal text in the query.
     */
    @GET("getleaderboardbyuser")
    Call<ArrayList<LeaderboardByUserGetSet>> getleaderboardbyuser(@Header("Authorization") String auth,@Query("series_id") int series_id,@Query("userid") int userid);

    @FormUrlEncoded
    @POST("invoicetransaction")
    Call<ArrayList<msgStatusGetSet>> invoicegenerate(@Header("Authorization") String auth, @Field("transaction_id") String transaction_id);

    @GET("recentjoined")
    Call<ArrayList<challengesGetSet>> recentjoined(@Header("Authorization") String auth);

    /**
     * startdate and enddate are passed through unchanged, so the caller decides their format.
     */
    @GET("affiliate_details")
    Call<ArrayList<affiliate_users_getSet>> AffiliateUsers(@Header("Authorization") String auth, @Query("startdate") String startdate, @Query("enddate") String enddate);

    @GET("getreferuser")
    Call<ArrayList<ReferuserGetSet>> getreferuser(@Header("Authorization") String auth);

    @GET("rewardlevel")
    Call<ArrayList<LevelProgressGetSet>> getLevelRewards(@Header("Authorization") String auth);

    @GET("affiliate_level_income")
    Call<ArrayList<AffiliateLevelIncomeGetSet>> getAffiliateLevelIncome(@Header("Authorization") String auth);

    /**
     * This call names the key challengeid, while Leaderboard_duo and getDuoPlayers use
     * challenge_id.
     */
    @GET("getliveduoleaderboard")
    Call<ArrayList<JoinTeamGetSet>> getliveduoleaderboard(@Header("Authorization") String auth, @Query("matchkey") String matchkey, @Query("challengeid") int challengeid);

    @GET("allverify")
    Call<ArrayList<VerificationGetSet>> allverify(@Header("Authorization") String auth);

    @GET("getduoleaderboard")
    Call<ArrayList<teamsGetSet>> Leaderboard_duo(@Header("Authorization") String auth, @Query("matchkey") String matchkey, @Query("challenge_id") int challenge_id);

    /**
     * This overload of AllChallenges adds fantasy_type and duotype; a null value for either is
     * left out of the URL.
     */
    @GET("getAllContests")
    Call<ArrayList<challengesGetSet>> AllChallenges(@Header("Authorization") String auth, @Query("matchkey") String matchkey, @Query("fantasy_type") String category, @Query("duotype") String duotype);
    /**
     * Its path, getduoallplayers, differs from getDuoplayers further down, which takes only a
     * matchkey and returns duoPlayersGetSet.
     */
    @GET("getduoallplayers")
    Call<ArrayList<SelectedPlayersGetSet>> getDuoPlayers(@Header("Authorization") String auth,
                                                         @Query("matchkey") String matchkey,
                                                         @Query("challenge_id") int challenge_id,
                                                         @Query("duotype") String duotype);
    @GET("cardjoinedmatches")
    Call<ArrayList<challengesGetSet>> cardjoinedmatches(@Header("Authorization") String auth);

    @GET("getAllcardContests")
    Call<ArrayList<challengesGetSet>> getAllCardsContests(@Header("Authorization") String auth);

    /** Joins a card contest with the picked cards (ids, comma-separated); answers status, new_contest_id or message. */
    @FormUrlEncoded
    @POST("joincardcontest")
    Call<JsonObject> joincardcontest(@Header("Authorization") String auth, @Field("challengeid") int challengeid, @Field("players") String players);

    /**
     * This is the card-game counterpart of checkBalance and sends the same challengeid key to its
     * own path.
     */
    @GET("getcardUsableBalance")
    Call<ArrayList<JoinChallengeBalanceGetSet>> getcardUsableBalance(@Header("Authorization") String auth, @Query("challengeid") String challengeId);
    /**
     * This overload of FindJoinedChallenges adds fantasy_type and duotype on the myjoinedleauges
     * path.
     */
    @GET("myjoinedleauges")
    Call<ArrayList<JoinedChallengesGetSet>> FindJoinedChallenges(@Header("Authorization") String auth, @Query("matchkey") String matchkey,@Query("fantasy_type") String category,@Query("duotype") String duotype);

    @GET("getDuoplayers")
    Call<ArrayList<duoPlayersGetSet>> getDuoplayers(@Header("Authorization") String auth, @Query("matchkey") String matchkey);

    /**
     * teamid is a String query value sent next to matchkey.
     */
    @GET("getjointeamplayers")
    Call<ArrayList<playerMatchStatsGetSet>> getjointeamplayers(@Header("Authorization") String auth, @Query("matchkey") String matchkey, @Query("teamid") String teamid);
}
