// Stand-in for Forge's ForgeConfigSpec: boolean values under pushed sections, answered from the loaded file or their defaults.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

import java.util.ArrayList;
import java.util.List;

public class ForgeConfigSpec {
    private UnmodifiableConfig config;

    /** The file's contents, or null for the defaults. */
    public void setConfig(UnmodifiableConfig config) {
        this.config = config;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<BooleanValue> values = new ArrayList<>();

        /** Comments only go into a written file, which the stand-in does not write. */
        public Builder comment(String comment) {
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            List<String> valuePath = new ArrayList<>(path);
            valuePath.add(name);
            BooleanValue value = new BooleanValue(valuePath, defaultValue);
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec();
            values.forEach(value -> value.spec = spec);
            return spec;
        }
    }

    public static class BooleanValue {
        private final List<String> path;
        private final boolean defaultValue;
        private ForgeConfigSpec spec;

        BooleanValue(List<String> path, boolean defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
        }

        public Boolean get() {
            return spec.config == null ? defaultValue : spec.config.getOrElse(path, defaultValue);
        }
    }
}
