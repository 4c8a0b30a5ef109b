/*
 * Immutable row value, built by Activity2z_1 and read by CustomListAdapter. population carries a
 * variant number, and CategoryTest shows the adapter also turning larger values such as 17024 into
 * a list of parts.
 */
package ru.jalvania;

/**
 * One row of the category list: the layout variant's name, its image and its number.
 */
public class Country {

    private String countryName;
    private String flagName;
    private int population;

    public Country(String countryName, String flagName, int population) {
        this.countryName = countryName;
        this.flagName = flagName;
        this.population = population;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getFlagName() {
        return flagName;
    }

    public int getPopulation() {
        return population;
    }
}
