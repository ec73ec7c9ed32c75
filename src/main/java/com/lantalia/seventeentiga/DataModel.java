/*
 * Carries a tapped track's title and number from the list into DetailActivity's static sData.
 */
package com.lantalia.seventeentiga;

/**
 * One track of the list: its number id_, from 1 to 20, and its title.
 */
public class DataModel {
    public String name;
    public int id_;

    public DataModel(String name, int id_) {
        this.name = name;
        this.id_ = id_;
    }
}
