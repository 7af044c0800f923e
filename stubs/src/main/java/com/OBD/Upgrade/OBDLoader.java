// Stand-in for com.OBD.Upgrade.OBDLoader (the OBD upgrade helper library, not served by a
// registry): the vehicles it knows come from the data file obd_vehicles.txt beside this class
// (brand|model|year|displacement|file), their upgrade files from <external storage>/OBD/Upgrade/.
package com.OBD.Upgrade;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class OBDLoader {
    private static final String DATA_FILE = "obd_vehicles.txt";
    private static final String UPGRADE_DIR = "OBD/Upgrade";

    private final List<String[]> vehicles = new ArrayList<>();

    public OBDLoader() {
    }

    /** Reads the known vehicles; the getters answer from what the last Search read. */
    public void Search() {
        List<String[]> found = new ArrayList<>();
        try (InputStream in = OBDLoader.class.getResourceAsStream(DATA_FILE)) {
            if (in != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] fields = line.split("\\|");
                    if (fields.length == 5) {
                        for (int i = 0; i < fields.length; i++) {
                            fields[i] = fields[i].trim();
                        }
                        found.add(fields);
                    }
                }
            }
        } catch (IOException e) {
            found.clear();
        }
        synchronized (vehicles) {
            vehicles.clear();
            vehicles.addAll(found);
        }
    }

    public Set<String> getBrand() {
        return column(0, null, null, null);
    }

    public Set<String> getModel(String brand) {
        return column(1, brand, null, null);
    }

    public Set<String> getgetYear(String brand, String model) {
        return column(2, brand, model, null);
    }

    public Set<String> getDisplace(String brand, String model, String year) {
        return column(3, brand, model, year);
    }

    /** The upgrade file of that vehicle, or null when the vehicle is unknown or its file is absent. */
    public File GetUpgradeFile(String brand, String model, String year, String displacement) {
        synchronized (vehicles) {
            for (String[] vehicle : vehicles) {
                if (vehicle[0].equals(brand) && vehicle[1].equals(model)
                        && vehicle[2].equals(year) && vehicle[3].equals(displacement)) {
                    File file = new File(new File(Environment.getExternalStorageDirectory(), UPGRADE_DIR), vehicle[4]);
                    return file.isFile() ? file : null;
                }
            }
        }
        return null;
    }

    /** The distinct values of one column over the vehicles matching the given leading columns. */
    private Set<String> column(int index, String brand, String model, String year) {
        String[] match = {brand, model, year};
        Set<String> values = new LinkedHashSet<>();
        synchronized (vehicles) {
            for (String[] vehicle : vehicles) {
                boolean matches = true;
                for (int i = 0; i < index; i++) {
                    if (!vehicle[i].equals(match[i])) {
                        matches = false;
                        break;
                    }
                }
                if (matches) {
                    values.add(vehicle[index]);
                }
            }
        }
        return values;
    }
}
