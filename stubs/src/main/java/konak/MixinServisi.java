package konak;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

/**
 * The launcher's Mixin service: classes and their bytes come from the launcher's class loader, the transformer it is
 * offered goes to the launcher, and Mixin logs to the console.
 */
public class MixinServisi extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {

    @Override
    public String getName() {
        return "GalaxyKonak";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void offer(IMixinInternal ic) {
        super.offer(ic);
        if (ic instanceof IMixinTransformerFactory fabrika) {
            Baslatici.donusturucu = fabrika.createTransformer();
        }
    }

    @Override
    protected ILogger createLogger(String ad) {
        return new LoggerAdapterConsole(ad);
    }

    @Override
    public IClassProvider getClassProvider() {
        return this;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    @Override
    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    @Override
    public IClassTracker getClassTracker() {
        return null;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    @Override
    public Collection<String> getPlatformAgents() {
        return List.of();
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        return new ContainerHandleVirtual(getName());
    }

    @Override
    public InputStream getResourceAsStream(String ad) {
        return Baslatici.yukleyici.getResourceAsStream(ad);
    }

    @Override
    public URL[] getClassPath() {
        return Baslatici.yukleyici.getURLs();
    }

    @Override
    public Class<?> findClass(String ad) throws ClassNotFoundException {
        return findClass(ad, true);
    }

    @Override
    public Class<?> findClass(String ad, boolean baslat) throws ClassNotFoundException {
        return Class.forName(ad, baslat, Baslatici.yukleyici);
    }

    @Override
    public Class<?> findAgentClass(String ad, boolean baslat) throws ClassNotFoundException {
        return Class.forName(ad, baslat, Baslatici.class.getClassLoader());
    }

    @Override
    public ClassNode getClassNode(String ad) throws ClassNotFoundException, IOException {
        return getClassNode(ad, true, 0);
    }

    @Override
    public ClassNode getClassNode(String ad, boolean donustur) throws ClassNotFoundException, IOException {
        return getClassNode(ad, donustur, 0);
    }

    /**
     * The donustur flag is ignored: the node always comes from the raw class file on the
     * launcher's class path, with no Mixin transformation. Mixin's service contract uses a true
     * flag to ask for the class as transformed.
     */
    @Override
    public ClassNode getClassNode(String ad, boolean donustur, int bayraklar) throws ClassNotFoundException, IOException {
        try (InputStream girdi = getResourceAsStream(ad.replace('.', '/') + ".class")) {
            if (girdi == null) {
                throw new ClassNotFoundException(ad);
            }
            ClassNode dugum = new ClassNode();
            new ClassReader(girdi).accept(dugum, bayraklar);
            return dugum;
        }
    }
}
