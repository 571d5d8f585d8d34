package com.selnerel.FantasySports11.GetSet;

public class SelectedPlayersGetSet {
}
