/*
 * One innings as read-only data. The top level holds the innings name, score line and did-not-bat
 * text. Five lists hold the batting lines, bowling lines, fall of wickets, extras and total, each
 * typed by a nested class. Every figure in every nested class is a String, so it shows as sent and
 * needs parsing before any arithmetic. The nested classes are static, so Gson can build them
 * without an enclosing ScorecardGetSet.
 */
package com.selnerel.FantasySports11.GetSet;

import java.util.ArrayList;

/**
 * One innings of a match's scorecard (matchlivedata).
 */
public class ScorecardGetSet {

    String name;
    String scores;
    /**
     * A single String, not a list of names.
     */
    String didNotBat;
    ArrayList<Batsman> batsmen;
    ArrayList<Bowler> bowlers;
    ArrayList<FallOfWicket> fallOfWickets;
    /**
     * Extras and total arrive as lists, so a reader must handle zero, one or more entries, and
     * null when the key is missing.
     */
    ArrayList<Extras> extras;
    ArrayList<Total> total;

    public String getName() {
        return name;
    }

    public String getScores() {
        return scores;
    }

    public String getDidNotBat() {
        return didNotBat;
    }

    public ArrayList<Batsman> getBatsmen() {
        return batsmen;
    }

    public ArrayList<Bowler> getBowlers() {
        return bowlers;
    }

    public ArrayList<FallOfWicket> getFallOfWickets() {
        return fallOfWickets;
    }

    public ArrayList<Extras> getExtras() {
        return extras;
    }

    public ArrayList<Total> getTotal() {
        return total;
    }

    /** A batsman's line. */
    public static class Batsman {

        String name;
        String howOut;
        String runs;
        String balls;
        String fours;
        String sixes;
        /**
         * Kept as sent; nothing here derives it from runs and balls.
         */
        String strikeRate;

        public String getName() {
            return name;
        }

        public String getHowOut() {
            return howOut;
        }

        public String getRuns() {
            return runs;
        }

        public String getBalls() {
            return balls;
        }

        public String getFours() {
            return fours;
        }

        public String getSixes() {
            return sixes;
        }

        public String getStrikeRate() {
            return strikeRate;
        }
    }

    /** A bowler's line. */
    public static class Bowler {

        String name;
        /**
         * Text, so a value like "3.4" (three overs and four balls) stays as written instead of
         * becoming a decimal fraction.
         */
        String overs;
        String maidens;
        String runs;
        String wickets;
        /**
         * Kept as sent; nothing here derives it from runs and overs.
         */
        String economyRate;

        public String getName() {
            return name;
        }

        public String getOvers() {
            return overs;
        }

        public String getMaidens() {
            return maidens;
        }

        public String getRuns() {
            return runs;
        }

        public String getWickets() {
            return wickets;
        }

        public String getEconomyRate() {
            return economyRate;
        }
    }

    /** A wicket: its number, the batsman, the score and the over. */
    public static class FallOfWicket {

        /**
         * Text, so sorting wickets by it as strings would put "10" before "2".
         */
        String number;
        String name;
        String scoreAtDismissal;
        String oversAtDismissal;

        public String getNumber() {
            return number;
        }

        public String getName() {
            return name;
        }

        public String getScoreAtDismissal() {
            return scoreAtDismissal;
        }

        public String getOversAtDismissal() {
            return oversAtDismissal;
        }
    }

    /** The extras of the innings. */
    public static class Extras {

        String byes;
        String legbyes;
        String wides;
        String noballs;
        /**
         * Sent alongside the parts; nothing here checks that it equals byes plus legbyes plus
         * wides plus noballs.
         */
        String total;

        public String getByes() {
            return byes;
        }

        public String getLegbyes() {
            return legbyes;
        }

        public String getWides() {
            return wides;
        }

        public String getNoballs() {
            return noballs;
        }

        public String getTotal() {
            return total;
        }
    }

    /** The innings total. */
    public static class Total {

        String runs;
        String wickets;
        String overs;
        /**
         * Kept as sent; nothing here computes it from runs and overs.
         */
        String runrate;

        public String getRuns() {
            return runs;
        }

        public String getWickets() {
            return wickets;
        }

        public String getOvers() {
            return overs;
        }

        public String getRunrate() {
            return runrate;
        }
    }
}
