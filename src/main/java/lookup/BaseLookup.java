package lookup;

import java.beans.Beans;

import javax.persistence.EntityManagerFactory;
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
            EntityManagerFactory factory = Persistence.createEntityManagerFactory("PU");
            for (Object entity : factory.createEntityManager()
                    .createQuery("SELECT e FROM " + lookupType + " e").getResultList())
                addItem(entity);
            // Closing the factory closes its entity manager too.
            factory.close();
        }
    }

    public Object getEntity() {
        return getSelectedItem();
    }
}
