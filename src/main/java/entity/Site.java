/*
 * Maps a row of the site table to an entity that holds its code, which is the primary key, and its
 * description.
 */
package entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "site")
public class Site {

    @Id
    @Column(name = "SiteCode")
    private String siteCode;

    @Column(name = "SiteDesc")
    private String siteDesc;

    public String getSiteCode() {
        return siteCode;
    }

    // The site lookup lists its entities by this text.
    @Override
    public String toString() {
        // A null description shows as the text null, for example S1 - null.
        return siteCode + " - " + siteDesc;
    }
}
