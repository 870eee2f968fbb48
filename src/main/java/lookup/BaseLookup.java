package lookup;

import java.beans.Beans;

import javax.persistence.Persistence;
import javax.swing.JComboBox;

/**
 * A field whose list holds the entities of its lookup type, read through the persistence unit PU.
 */
public class BaseLookup extends JComboBox<Object> {

    public enum LookupType {
        Site
    }

    public void setLookupType(LookupType lookupType) {
        removeAllItems();
        // The empty first item: nothing is picked until the user picks an entity.
        addItem(null);
        if (!Beans.isDesignTime()) {
            for (Object entity : Persistence.createEntityManagerFactory("PU").createEntityManager()
                    .createQuery("SELECT e FROM " + lookupType + " e").getResultList())
                addItem(entity);
        }
    }

    public Object getEntity() {
        return getSelectedItem();
    }
}
