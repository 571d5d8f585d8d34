/*
 * Holds one player of a team as twelve strings, filled one by one through setters, with no checks
 * or conversion of what is stored. Only id, name, team, role, captain and vc can be read back
 * here; the other six fields are set but have no getter in this class.
 */
package com.selnerel.FantasySports11.GetSet;

/**
 * A player of a team being previewed or edited, built by hand and handed on in GlobalVariables.
 */
public class captainListGetSet {

    String id;
    String name;
    String team;
    String teamcolor;
    String type;
    String role;
    String credit;
    String points;
    String image;
    /**
     * captain and vc are strings, not booleans; the class fixes no value for them, so readers
     * compare with whatever the code that filled them wrote.
     */
    String captain;
    String vc;
    String playingstatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getTeam() {
        return team;
    }

    public String getRole() {
        return role;
    }

    public String getCaptain() {
        return captain;
    }

    public String getVc() {
        return vc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public void setTeamcolor(String teamcolor) {
        this.teamcolor = teamcolor;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setCaptain(String captain) {
        this.captain = captain;
    }

    public void setVc(String vc) {
        this.vc = vc;
    }

    public void setPlayingstatus(String playingstatus) {
        this.playingstatus = playingstatus;
    }
}
