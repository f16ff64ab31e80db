#!/usr/bin/env python3
"""Unpacks each AAR in a folder into a folder of its own beside it (classes.jar, libs/, res/,
AndroidManifest.xml, R.txt ...), once. Maven has no unpacker for .aar: the android-libs module
copies its AARs with the dependency plugin and calls this."""
import os, sys, zipfile

src, dest = sys.argv[1], sys.argv[2]
for name in sorted(os.listdir(src)):
    if not name.endswith(".aar"):
        continue
    out = os.path.join(dest, name[:-4])
    if os.path.isdir(out):
        continue
    with zipfile.ZipFile(os.path.join(src, name)) as z:
        z.extractall(out)
