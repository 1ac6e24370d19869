package com.dormevo.galaxytiertagger.api.model;

/**
 * One tier group: its number, plus players whose missing tier text defaults to it.
 */
public class TierVeri {
    public int tier;
    public OyuncuBilgi[] players;
}
