package konak;

import java.util.Map;
import java.util.HashMap;

import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IPropertyKey;

/**
 * The launcher's global property store for Mixin.
 */
public class OzellikServisi implements IGlobalPropertyService {
    private final Map<String, Object> ozellikler = new HashMap<>();

    private record Anahtar(String ad) implements IPropertyKey {
    }

    @Override
    public IPropertyKey resolveKey(String ad) {
        return new Anahtar(ad);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey anahtar) {
        return (T) ozellikler.get(((Anahtar) anahtar).ad());
    }

    @Override
    public void setProperty(IPropertyKey anahtar, Object deger) {
        ozellikler.put(((Anahtar) anahtar).ad(), deger);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey anahtar, T varsayilan) {
        return (T) ozellikler.getOrDefault(((Anahtar) anahtar).ad(), varsayilan);
    }

    @Override
    public String getPropertyString(IPropertyKey anahtar, String varsayilan) {
        Object deger = ozellikler.get(((Anahtar) anahtar).ad());
        return deger == null ? varsayilan : deger.toString();
    }
}
