/*
 * Holds one guide entry as public fields that ItemActivity reads directly; it uses Id minus one as
 * the list index and resolves Image as a drawable name. Constructor arguments follow the parameter
 * order, where description comes after mantra.
 */
package com.ixsabex.rudrakshabenefitsguide;

public class Item {

    public int Id;
    public String Tag;
    public String Caption;
    public String Description;
    public String God;
    public String Planet;
    public String Mantra;
    public String Benefit;
    public String Health;
    public String Image;
    public Item(int id, String tag, String caption, String god, String planet, String mantra, String description,String benefit,String health ,String image)
    {
        Id = id;
        Tag = tag;
        Caption = caption;
        God = god;
        Planet = planet;
        Mantra = mantra;
        Description = description;
        Benefit = benefit;
        Health = health;
        Image = image;
    }
}
