#!/usr/bin/env python3
"""Recomputes leave-out.txt, the source files (under src/main/java) still left out of the build.

    python3 tools/leave_out.py           start from an empty list: every file is tried again
    python3 tools/leave_out.py --keep    start from the current list (only adds what now fails)

Each round compiles the app (mvn compile), adds every file that an error names to the list, and
compiles again, until the rest compiles. A file is taken off the list simply by the next run."""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, "leave-out.txt")
SRC = os.path.join(ROOT, "src/main/java")
HEADER = ("# Source files (under src/main/java) left out of the build because they don't compile yet.\n"
          "# Made by tools/leave_out.py; the list only shrinks as files come into the build.\n")
ERR = re.compile(r"included-src/(\S+?\.(?:kt|java))(?::\[?\d+|:\s|\])")


def count_sources():
    return sum(1 for _, _, fs in os.walk(SRC) for f in fs if f.endswith((".kt", ".java")))


def write(files):
    with open(LIST, "w") as f:
        f.write(HEADER)
        f.write("# %d of %d files left out.\n" % (len(files), count_sources()))
        for p in sorted(files):
            f.write(p + "\n")


def compile_once():
    r = subprocess.run(["mvn", "-B", "-q", "compile"], cwd=ROOT, capture_output=True, text=True)
    return r.returncode, r.stdout + r.stderr


def main():
    files = set()
    if "--keep" in sys.argv and os.path.exists(LIST):
        files = {l.strip() for l in open(LIST) if l.strip() and not l.startswith("#")}
    files = {f for f in files if os.path.exists(os.path.join(SRC, f))}
    for round_ in range(1, 200):
        write(files)
        rc, out = compile_once()
        if rc == 0:
            print("round %d: the build compiles with %d files left out" % (round_, len(files)))
            return 0
        failing = {m.group(1) for m in ERR.finditer(out)} - files
        failing = {f for f in failing if os.path.exists(os.path.join(SRC, f))}
        if not failing:
            sys.stdout.write(out[-6000:])
            sys.exit("round %d: the build fails, but on no file of src/main/java" % round_)
        files |= failing
        print("round %d: %d more files left out (%d in all)" % (round_, len(failing), len(files)), flush=True)
    return 1


if __name__ == "__main__":
    sys.exit(main())
