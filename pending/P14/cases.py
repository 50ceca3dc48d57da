# Lists, for each case of the merged dispatchers given (paths under src/main/java), the classes it names that
# are not built: MISSING (no file in src/main/java or stubs) or OUT (on build-tools/left-out.txt).
# Run from the worktree root: python3 pending/P14/cases.py app/task/TaskRunnable.java ...
import re,os,sys
root='src/main/java'
stubs='stubs'
left=set(l.split()[0] for l in open('build-tools/left-out.txt') if l.strip() and not l.startswith('#'))
files=sys.argv[1:]
def exists(fq):
    p=fq.replace('.','/')
    for ext in ('.java','.kt'):
        if os.path.exists(os.path.join(root,p+ext)): return 'src',p+ext
        if os.path.exists(os.path.join(stubs,p+ext)): return 'stub',p+ext
    return None,None
for f in files:
    s=open(os.path.join(root,f)).read()
    imps={m.group(2):m.group(1)+'.'+m.group(2) for m in re.finditer(r'^import\s+([\w.]+)\.(\w+);?$',s,re.M)}
    pkg=re.search(r'^package\s+([\w.]+)',s,re.M).group(1)
    parts=re.split(r'\n\s*(case\s+-?\d+\s*:|default\s*:|\d+\s*->|else\s*->)',s)
    out=[]
    for i in range(1,len(parts),2):
        label=parts[i].strip(); body=parts[i+1]
        bad=set()
        for name in set(re.findall(r'\b([A-Z]\w+)\b',body)):
            fq=imps.get(name)
            if not fq:
                fq2=pkg+'.'+name
                if exists(fq2)[0]: fq=fq2
                else: continue
            where,path=exists(fq)
            if where is None:
                if fq.startswith(('android.','java.','androidx.','kotlin','com.google.','com.bumptech','okio','okhttp3')): continue
                bad.add(fq+'(MISSING)')
            elif where=='src' and path in left: bad.add(fq+'(OUT)')
        if bad: out.append('  %s %s'%(label,'  '.join(sorted(bad))))
    print('== %s%s'%(f,' [OUT]' if f in left else ''))
    print('\n'.join(out))
