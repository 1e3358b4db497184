// Runs inside the Maven build (gmavenplus-plugin, phase generate-sources), after Maven resolved
// the dependencies. For every dependency of type "aar":
//   1. unpack it to target/aar/<g>-<a>-<v>/
//   2. re-point the Maven artifact to its classes.jar and mark it "added to class path", so that
//      kotlin-maven-plugin, maven-compiler-plugin and surefire all see the classes (compile & test);
//      jars under libs/ inside the AAR are added as extra artifacts.
// Then run Debian's aapt once over app res + all AAR res (overlays) to generate R.java for the app
// and every library package, and the binary resource apk that Robolectric loads; finally write
// com/android/tools/test_config.properties into target/test-classes.
// Before that, the app's sources that are in the build (src/main/java less the pom's app.exclude list)
// are copied to target/app-src, which kotlinc and javac compile together with stubs/src.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

// POM <properties>, overridable with -Dname=value
def props = new Properties(); props.putAll(project.properties); props.putAll(session.userProperties)
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aar')
def genDir = new File(target, 'generated-sources/r')
def apk = new File(target, "${project.artifactId}-resources.ap_")
def manifest = new File(project.basedir, props['android.manifest'] ?: 'src/main/AndroidManifest.xml')
def appRes = new File(project.basedir, props['android.res'] ?: 'src/main/res')
def assets = new File(project.basedir, props['android.assets'] ?: 'src/main/assets')
def frameworkRes = props['android.framework.res'] ?: '/usr/share/android-framework-res/framework-res.apk'
def aaptExe = props['android.aapt'] ?: 'aapt'

def classpathHandler = new DefaultArtifactHandler('jar')
classpathHandler.extension = 'jar'
classpathHandler.language = 'java'
classpathHandler.addedToClasspath = true

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            def out = new File(dest, e.name)
            if (!out.canonicalPath.startsWith(dest.canonicalPath)) throw new IllegalStateException("bad entry ${e.name}")
            if (e.directory) { out.mkdirs() } else {
                out.parentFile.mkdirs()
                out.withOutputStream { os -> zf.getInputStream(e).withCloseable { os << it } }
            }
        }
    }
}

// AAR res/ folders are written for aapt2; Debian's aapt (aapt1) needs these rewrites:
//  values:  <id name="x"/>                        -> <item type="id" name="x"/>
//           <attr format="float" name="android:alpha"/> (re-declares a framework attr) -> <attr name="android:alpha"/>
//           <dimen name="x">30%</dimen>           -> <item name="x" type="dimen" format="fraction">30%</item>
//           <macro name="m">v</macro> (material >= 1.10) -> removed, and every @macro/m replaced by v
//  others:  a forward reference "@id/x" to an id declared later in the file -> "@+id/x"
def sanitizeRes = { File res ->
    def macros = [:]
    res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!f.parentFile.name.startsWith('values') || !f.name.endsWith('.xml')) return
        def s = f.getText('UTF-8')
        if (!s.contains('<macro')) return
        (s =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
        f.setText(s.replaceAll(/(?s)\s*<macro\s+name="[^"]+"\s*>.*?<\/macro>/, ''), 'UTF-8')
    }
    def expand = { String s ->
        for (int i = 0; i < 5 && s.contains('@macro/'); i++) {
            s = s.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> java.util.regex.Matcher.quoteReplacement(macros[n] ?: all) }
        }
        s
    }
    res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!f.name.endsWith('.xml')) return
        def s = f.getText('UTF-8')
        def t = expand(s)
        if (f.parentFile.name.startsWith('values')) {
            t = t.replaceAll(/<id(\s+name="[^"]*")\s*\/>/, '<item type="id"$1/>')
                 .replaceAll(/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/, '<attr name="$1"')
                 .replaceAll(/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/, '<attr name="$1"')
                 .replaceAll(/<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
        } else {
            t = t.replace('"@id/', '"@+id/')
        }
        if (t != s) f.setText(t, 'UTF-8')
    }
}

// Optional (android.framework.delta=true): Debian's framework-res.apk is API 29. Build a small extra
// "android" package (aapt -x, package id 0x01) declaring every public framework resource that API 35
// has and API 29 lacks (android:lStar, @android:color/system_neutral1_600, ...) with its real API 35 id,
// read from android.R$* in the android-all jar. aapt merges it with framework-res.apk when both are
// given with -I, so libraries that use API 31+ resources link; at test time Robolectric supplies the
// real API 35 framework resources under the same ids.
def buildFrameworkDelta = { File outDir ->
    def fwNames = [] as Set
    def dump = new ProcessBuilder(aaptExe, 'dump', 'resources', frameworkRes).redirectErrorStream(true).start()
    dump.inputStream.eachLine { l ->
        def m = l =~ /spec resource 0x[0-9a-f]+ android:([^\/]+)\/(\S+?):/
        if (m.find()) fwNames << (m.group(1) + '/' + m.group(2))
    }
    dump.waitFor()
    def androidAll = project.artifacts.find { it.groupId == 'org.robolectric' && it.artifactId == 'android-all' }
    if (!androidAll) throw new IllegalStateException('android.framework.delta needs org.robolectric:android-all as a dependency')
    def placeholders = [attr: '<attr name="%s"/>', color: '<color name="%s">#00000000</color>',
        dimen: '<dimen name="%s">0dp</dimen>', string: '<string name="%s">x</string>', bool: '<bool name="%s">false</bool>',
        integer: '<integer name="%s">0</integer>', id: '<item type="id" name="%s"/>', style: '<style name="%s" parent=""/>',
        drawable: '<drawable name="%s">#00000000</drawable>', array: '<array name="%s"/>', fraction: '<fraction name="%s">0%%</fraction>']
    def values = new StringBuilder('<resources>\n'), publics = new StringBuilder('<resources>\n')
    int n = 0
    new URLClassLoader([androidAll.file.toURI().toURL()] as URL[], (ClassLoader) null).withCloseable { cl ->
        placeholders.each { type, ph ->
            Class c
            try { c = cl.loadClass('android.R$' + type) } catch (ClassNotFoundException e) { return }
            def fields = c.declaredFields.findAll { java.lang.reflect.Modifier.isStatic(it.modifiers) && it.type == int }
            // flagged (not yet final) APIs sit in staging type ids: keep only the type's usual type code
            def typeCode = fields.collect { (it.getInt(null) >>> 16) & 0xff }.countBy { it }.max { it.value }?.key
            fields.each { fld ->
                def name = type == 'style' ? fld.name.replace('_', '.') : fld.name
                if (fwNames.contains(type + '/' + name) || ((fld.getInt(null) >>> 16) & 0xff) != typeCode) return
                values << '  ' << String.format(ph, name) << '\n'
                publics << String.format('  <public type="%s" name="%s" id="0x%08x"/>\n', type, name, fld.getInt(null))
                n++
            }
        }
    }
    outDir.deleteDir(); new File(outDir, 'res/values').mkdirs()
    new File(outDir, 'res/values/values.xml').text = values.append('</resources>\n').toString()
    new File(outDir, 'res/values/public.xml').text = publics.append('</resources>\n').toString()
    new File(outDir, 'AndroidManifest.xml').text = '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n'
    def apkOut = new File(outDir, 'framework-delta.apk')
    def p = new ProcessBuilder(aaptExe, 'package', '-f', '-x', '-M', new File(outDir, 'AndroidManifest.xml').path,
            '-S', new File(outDir, 'res').path, '-F', apkOut.path).redirectErrorStream(true).start()
    def o = p.inputStream.text
    if (p.waitFor() != 0) throw new org.apache.maven.plugin.MojoExecutionException('aapt (framework delta) failed:\n' + o)
    log.info("framework delta: ${n} API 30-35 public resources declared in ${apkOut}")
    apkOut
}

// Sources in the build: src/main/java less the globs of the pom property app.exclude (one a line)
def srcMain = new File(project.basedir, 'src/main/java')
def appSrc = new File(target, 'app-src')
def excludes = (props['app.exclude'] ?: '').split(/\s+/).findAll { it }.collect {
    java.nio.file.FileSystems.default.getPathMatcher('glob:' + it)
}
appSrc.deleteDir()
int kept = 0, left = 0
srcMain.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = srcMain.toPath().relativize(f.toPath())
    if (excludes.any { it.matches(rel) }) { left++; return }
    def out = new File(appSrc, rel.toString())
    out.parentFile.mkdirs()
    out.bytes = f.bytes
    kept++
}
log.info("app sources: ${kept} in the build, ${left} excluded (pom property app.exclude)")
project.compileSourceRoots.remove(srcMain.path)
project.compileSourceRoots.remove(srcMain.absolutePath)
project.addCompileSourceRoot(appSrc.path)
def stubSrc = new File(project.basedir, 'stubs/src')
if (stubSrc.isDirectory()) project.addCompileSourceRoot(stubSrc.path)
// the local stand-in of the app's server (stubs/server) runs inside the tests and the start command
def serverSrc = new File(project.basedir, 'stubs/server/src/main/java')
if (serverSrc.isDirectory()) project.addTestCompileSourceRoot(serverSrc.path)

def resDirs = []
def packages = new LinkedHashSet<String>()
def extra = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.baseVersion}")
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists() || stamp.lastModified() < a.file.lastModified()) {
        dir.deleteDir(); dir.mkdirs(); unzip(a.file, dir)
        if (new File(dir, 'res').isDirectory()) sanitizeRes(new File(dir, 'res'))
        stamp.text = a.file.path
    }
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) { // an AAR with no code: give Maven an empty jar
        new java.util.zip.ZipOutputStream(new FileOutputStream(classes)).close()
    }
    a.file = classes
    a.artifactHandler = classpathHandler
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { j ->
        def x = new DefaultArtifact(a.groupId, a.artifactId + '__' + j.name.replace('.jar', ''), a.version,
                a.scope, 'jar', null, classpathHandler)
        x.file = j
        extra << x
    }
    def res = new File(dir, 'res')
    if (res.isDirectory() && res.list().length > 0) resDirs << res
    def rtxt = new File(dir, 'R.txt')
    def man = new File(dir, 'AndroidManifest.xml')
    if (rtxt.exists() && rtxt.length() > 0 && man.exists()) {
        packages << new groovy.xml.XmlSlurper().parse(man).@package.text()
    }
}
if (extra) {
    // Maven recomputes project.artifacts from its resolved set before each mojo: add the libs/*.jar there
    def resolved = new LinkedHashSet(project.@resolvedArtifacts)
    resolved.addAll(extra)
    project.setResolvedArtifacts(resolved)
}

def appPackage = new groovy.xml.XmlSlurper().parse(manifest).@package.text()
packages.remove(appPackage)
(props['android.extra.packages'] ?: '').split(':').findAll { it }.each { packages << it }

genDir.mkdirs()
def cmd = [aaptExe, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', frameworkRes, '-J', genDir.path, '-F', apk.path]
if ((props['android.framework.delta'] ?: 'false').toBoolean()) {
    cmd += ['-I', buildFrameworkDelta(new File(target, 'framework-delta')).path]
}
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
resDirs.each { cmd += ['-S', it.path] }
if (assets.isDirectory()) cmd += ['-A', assets.path]
if (packages) cmd += ['--extra-packages', packages.join(':')]
new File(target, 'aapt-command.txt').text = cmd.join(' ') + '\n'
log.info("aapt: ${resDirs.size()} library res dirs, R for ${appPackage} + ${packages.size()} library packages")
def proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
def output = proc.inputStream.text
if (proc.waitFor() != 0) {
    throw new org.apache.maven.plugin.MojoExecutionException("aapt failed (command in target/aapt-command.txt):\n" + output)
}
if (output.trim()) log.debug(output)
project.addCompileSourceRoot(genDir.path)

def tc = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
tc.parentFile.mkdirs()
def p = new Properties()
p['android_merged_manifest'] = manifest.absolutePath
p['android_resource_apk'] = apk.absolutePath
p['android_custom_package'] = appPackage
if (assets.isDirectory()) p['android_merged_assets'] = assets.absolutePath
tc.withWriter { p.store(it, 'written by build-support/android-aar.groovy') }
